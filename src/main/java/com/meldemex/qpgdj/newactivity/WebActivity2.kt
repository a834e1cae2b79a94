/*
 * initData titles the screen from the type extra and then loads the data extra's URL into the web
 * view.
 */
package com.meldemex.qpgdj.newactivity

import android.os.Bundle
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView

import com.meldemex.qpgdj.R

/**
 * Shows the page in the extra "data". The extra "type" names it: 0 the user agreement, 1 the
 * privacy policy, 6 the logout notice.
 */
class WebActivity2 : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_web2)
    }

    override fun initData() {
        // A missing type falls back to 0, the agreement title, and every value but 0 and 1, not
        // only 6, gets the logout-notice title.
        findViewById<TextView>(R.id.tvTitle).text = when (intent.getIntExtra("type", 0)) {
            0 -> "用户协议"
            1 -> "隐私政策"
            else -> "注销须知"
        }
        findViewById<WebView>(R.id.wv_web).loadUrl(intent.getStringExtra("data"))
    }

    override fun setListener() {
        findViewById<LinearLayout>(R.id.allBack).setOnClickListener { finish() }
    }
}
