/*
 * Settings screen that shows the logout entry only when logged in. It toggles a locally stored
 * "index" value between 0 and 1 with a matching icon, and opens the account security screen for a
 * result. Logging out here clears local user info and the token, then closes. When the security
 * screen returns result code 1 for request 200, initData runs again to refresh the icon and the
 * logout visibility.
 */
package com.meldemex.qpgdj.newactivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.meldemex.qpgdj.R
import com.meldemex.qpgdj.model.MySelfInfo
import com.meldemex.qpgdj.netword.RetrofitManager
import com.meldemex.qpgdj.util.AppUtils
import com.meldemex.qpgdj.utils.LocalDataConfigImpl

class MyDouKuaiSettingActivity : BaseActivity() {
    /**
     * Mirrors the value stored under the key "index"; only 0 and 1 have handling.
     */
    var gexinghuaIndex = 0

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_mysetting)
        findViewById<TextView>(R.id.tvTitle).text = "设置"
    }

    override fun initData() {
        setgexinghuaOpen()

        if (!AppUtils.dkisLogin()) {
            findViewById<TextView>(R.id.tv_outlogin).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_outlogin).visibility = View.VISIBLE
        }

    }

    private fun setgexinghuaOpen() {
        // Reads the stored value on every call and defaults to 0 when nothing was saved. A stored
        // value other than 0 or 1 leaves the icon as it was.
        gexinghuaIndex = LocalDataConfigImpl.getLocalDataConfigImpl().getInt("index", 0)
        if (gexinghuaIndex == 0) {
            findViewById<ImageView>(R.id.iv_open).setBackgroundResource(R.mipmap.close)
        } else if (gexinghuaIndex == 1) {
            findViewById<ImageView>(R.id.iv_open).setBackgroundResource(R.mipmap.open)
        }
    }

    override fun setListener() {
        findViewById<TextView>(R.id.tv_outlogin).setOnClickListener {
            MySelfInfo.getInstance().reset(this)
            RetrofitManager.getInstance().resetToken()
            finish()
        }
        findViewById<LinearLayout>(R.id.allBack).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.ll_account_security).setOnClickListener {
            val intent = Intent(mContext, SecurityDouKuaiActivity::class.java)
            startActivityForResult(intent, 200)
        }
        findViewById<LinearLayout>(R.id.ll_push).setOnClickListener {
            // A tap on 0 stores 1 and then shows the open icon; a tap on 1 stores 0 and shows the
            // close icon. Any other value matches neither branch, so nothing is written.
            if (gexinghuaIndex == 0) {
                gexinghuaIndex = 1
                LocalDataConfigImpl.getLocalDataConfigImpl().setInt("index", gexinghuaIndex)
            } else if (gexinghuaIndex == 1) {
                gexinghuaIndex = 0
                LocalDataConfigImpl.getLocalDataConfigImpl().setInt("index", gexinghuaIndex)
            }
            setgexinghuaOpen()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks must match: 200 is the request code used for the security screen above, and
        // only result code 1 triggers the refresh.
        if (requestCode == 200 && resultCode == 1) {
            initData()
        }
    }
}
