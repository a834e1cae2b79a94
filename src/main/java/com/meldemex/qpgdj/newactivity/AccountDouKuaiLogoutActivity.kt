/*
 * Lets a user confirm account cancellation. A WebView shows the cancellation notice, a tappable
 * image toggles the agreed flag, and the confirm button acts only while agreed is true. Confirming
 * clears the local user info and the Retrofit token, sets result code 1 for the caller and closes
 * the screen. No request is sent from this screen.
 */
package com.meldemex.qpgdj.newactivity

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.meldemex.qpgdj.R
import com.meldemex.qpgdj.model.MySelfInfo
import com.meldemex.qpgdj.netword.RetrofitManager
import com.meldemex.qpgdj.util.ToastUtils

class AccountDouKuaiLogoutActivity : BaseActivity() {
    /**
     * Starts false each time the activity is created and is not saved, so consent has to be given
     * again after the screen is reopened or recreated.
     */
    var agreed = false

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_accountlogout)
        findViewById<TextView>(R.id.tvTitle).text = "申请账号注销"
    }

    override fun initData() {
        findViewById<WebView>(R.id.wv_dklogout).settings.loadsImagesAutomatically = true //支持自动加载图片
        findViewById<WebView>(R.id.wv_dklogout).isVerticalScrollBarEnabled = false
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        findViewById<WebView>(R.id.wv_dklogout).settings.javaScriptEnabled = true
        //设置自适应屏幕，两者合用
        findViewById<WebView>(R.id.wv_dklogout).settings.useWideViewPort = true //将图片调整到适合webView的大小
        findViewById<WebView>(R.id.wv_dklogout).settings.loadWithOverviewMode = true // 缩放至屏幕的大小
        findViewById<WebView>(R.id.wv_dklogout).setBackgroundColor(ContextCompat.getColor(this,  android.R.color.transparent)) // 设置背景色
        findViewById<WebView>(R.id.wv_dklogout).setBackgroundResource(R.color.white) // 设置背景色
        findViewById<WebView>(R.id.wv_dklogout).loadUrl("https://app.example/article/注销须知.html")
    }

    override fun setListener() {
        // Opens the same notice page as the embedded WebView in WebActivity2, with type extra 6.
        findViewById<TextView>(R.id.btn_dkzxxy).setOnClickListener { goActivity("https://app.example/article/注销须知.html") }
        findViewById<LinearLayout>(R.id.allBack).setOnClickListener { finish() }

        //同意
        findViewById<ImageView>(R.id.iv_dkal_selected).setOnClickListener {
            // Each tap flips agreed and swaps the icon to match, so selected means true and
            // unselected means false.
            if (!agreed) {
                agreed = true
                findViewById<ImageView>(R.id.iv_dkal_selected).setBackgroundResource(R.mipmap.selected)
            } else {
                agreed = false
                findViewById<ImageView>(R.id.iv_dkal_selected).setBackgroundResource(R.mipmap.unselected)
            }
        }
        findViewById<TextView>(R.id.btn_dkconfirmlogout).setOnClickListener {
            if (agreed) {
                // Clears the saved user info and the network token. setResult(1) then lets a
                // caller that started this screen for a result react to the logout.
                MySelfInfo.getInstance().reset(this)
                RetrofitManager.getInstance().resetToken()
                setResult(1, Intent())
                finish()
            } else {
                ToastUtils.showToastLong(mContext, "请先同意协议")
            }
        }
    }

    private fun goActivity(url: String) {
        val intent = Intent(this, WebActivity2::class.java)
        intent.putExtra("data", url)
        intent.putExtra("type", 6)
        startActivity(intent)
    }

}
