/*
 * Relays the logout outcome upward: it opens the logout screen with request code 100 and, when
 * that finishes with result 1, sets result 1 itself and closes so its own caller hears it too.
 */
package com.meldemex.qpgdj.newactivity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import com.meldemex.qpgdj.R

/**
 * Account security: leads to the logout screen, and hands its result 1 back to Settings.
 */
class SecurityDouKuaiActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_security)
        findViewById<TextView>(R.id.tvTitle).text = "账号与安全"
    }

    override fun initData() {
    }

    override fun setListener() {
        findViewById<LinearLayout>(R.id.allBack).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.ll_account_logout).setOnClickListener {
            startActivityForResult(Intent(mContext, AccountDouKuaiLogoutActivity::class.java), 100)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other outcome, such as backing out of the logout screen, leaves this screen open.
        if (requestCode == 100 && resultCode == 1) {
            setResult(1)
            finish()
        }
    }
}
