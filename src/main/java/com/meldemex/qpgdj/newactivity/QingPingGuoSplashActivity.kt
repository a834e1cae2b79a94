/*
 * initData picks the path on each creation and the consent buttons drive the first-launch one; the
 * only state kept is firstLaunch in the App's SharedPreferencesUtils.
 */
package com.meldemex.qpgdj.newactivity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.meldemex.qpgdj.App
import com.meldemex.qpgdj.R
import com.meldemex.qpgdj.newactivity.bean.FirstCloseBeen

import org.greenrobot.eventbus.EventBus

/**
 * The launcher. On the first launch it asks for consent before anything is set up; later it
 * leads on to the settings screen. Opened with huanxing=1 (back from the background), it closes
 * so the screen that was open shows again.
 */
class QingPingGuoSplashActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_splash)
    }

    override fun initData() {
        // Checked first, so a return from the background closes at once and never reaches consent
        // or forwarding.
        if (intent.getIntExtra("huanxing", 0) == 1) {
            finish()
        } else if (!(preferences().getParam("firstLaunch", true) as Boolean)) {
            goMain()
        }
    }

    override fun setListener() {
        findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            // The flag is stored before the event is posted, and StartupTest expects the SDKs to
            // start only after this click.
            preferences().setParam("firstLaunch", false)
            EventBus.getDefault().post(FirstCloseBeen("刷新初始化"))
            goMain()
        }
        // Declining leaves the flag unset, so the next launch asks again.
        findViewById<TextView>(R.id.tv_disagree).setOnClickListener { finish() }
    }

    private fun preferences() = (application as App).sharedPreferencesUtils!!

    private fun goMain() {
        startActivity(Intent(this, MyDouKuaiSettingActivity::class.java))
        finish()
    }
}
