/*
 * Covers start-up: SDK set-up from the server's config, what is recorded when the config fails,
 * the consent gate on first launch, and the splash shown on return to the foreground. Tests drive
 * App directly or build activities, then wait on the Stub logs and recorded errors AppTest
 * collects.
 */
package com.meldemex.qpgdj

import android.widget.TextView
import com.meldemex.qpgdj.bus.event.DJXStartEvent
import com.meldemex.qpgdj.newactivity.MyDouKuaiSettingActivity
import com.meldemex.qpgdj.newactivity.QingPingGuoSplashActivity
import com.meldemex.qpgdj.util.SharedPreferencesUtils
import okhttp3.mockwebserver.MockResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class StartupTest : AppTest() {

    @Test
    fun coldStartSetsUpTheSdksFromTheServersConfig() {
        val events = mutableListOf<DJXStartEvent>()
        // An anonymous subscriber gathers DJXStartEvent so the test can require exactly one, with
        // success true.
        val subscriber = object {
            @Subscribe
            fun on(event: DJXStartEvent) {
                events.add(event)
            }
        }
        EventBus.getDefault().register(subscriber)
        // firstLaunch false means consent was already given, so onCreate is expected to set up at
        // once; App is unregistered first so the second onCreate does not register it twice, which
        // EventBus refuses.
        SharedPreferencesUtils(app).setParam("firstLaunch", false)
        EventBus.getDefault().unregister(app)
        app.onCreate()
        waitFor { "UMConfigure.init appKey=umeng-1 deviceType=1" in stubLogs() }
        assertTrue(stubLogs().any { it.startsWith("WindMillAd.startWithAppId appId=sigmob-1 ") })
        assertTrue(events.single().success)
        EventBus.getDefault().unregister(subscriber)

        ShadowLog.clear()
        // init_ad 0 must keep WindMill from starting while analytics still starts.
        config = config(1, initAd = 0)
        app.initValue()
        waitFor { "UMConfigure.init appKey=umeng-1 deviceType=1" in stubLogs() }
        assertFalse(stubLogs().any { it.startsWith("WindMillAd.startWithAppId") })
    }

    @Test
    fun anotherCodeOrAnErrorIsRecorded() {
        config = config(0)
        app.initValue()
        waitFor { recordedErrors.isNotEmpty() }
        assertEquals("msg=config-refused", recordedErrors.removeAt(0))

        // A 500 is recorded with text containing 500, and analytics never starts after either
        // failure.
        config = MockResponse().setResponseCode(500)
        app.initValue()
        waitFor { recordedErrors.isNotEmpty() }
        assertTrue(recordedErrors[0], recordedErrors[0].contains("500"))
        assertFalse(stubLogs().any { it.startsWith("UMConfigure") })
    }

    @Test
    fun firstLaunchWaitsForConsent() {
        val prefs = SharedPreferencesUtils(app)
        // A declined splash closes with firstLaunch still true, so the next one waits again.
        val declined = Robolectric.buildActivity(QingPingGuoSplashActivity::class.java).setup().get()
        declined.findViewById<TextView>(R.id.tv_disagree).performClick()
        assertTrue(declined.isFinishing)
        assertEquals(true, prefs.getParam("firstLaunch", true))

        val splash = Robolectric.buildActivity(QingPingGuoSplashActivity::class.java).setup().get()
        assertFalse(splash.isFinishing)
        // Nothing logged under Stub before agreeing means no set-up without consent; after it,
        // TTAdSdk.init runs exactly once.
        assertTrue(stubLogs().isEmpty())
        splash.findViewById<TextView>(R.id.tv_agree).performClick()
        waitFor { stubLogs().any { it.startsWith("UMConfigure.init") } }
        assertEquals(1, stubLogs().count { it.startsWith("TTAdSdk.init") })
        assertEquals(false, prefs.getParam("firstLaunch", true))
        assertEquals(MyDouKuaiSettingActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        val later = Robolectric.buildActivity(QingPingGuoSplashActivity::class.java).setup().get()
        assertEquals(MyDouKuaiSettingActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
        assertTrue(later.isFinishing)
    }

    @Test
    fun backToTheForegroundShowsTheSplashThatCloses() {
        // The counters are set by hand to the foreground state; recreate must not count as a
        // return, while stop then restart starts the splash with huanxing=1, which closes at once
        // and opens nothing.
        App.activityCount = 0
        App.isForeground = true
        val settings = Robolectric.buildActivity(MyDouKuaiSettingActivity::class.java).setup()
        settings.recreate()
        assertNull(shadowOf(app).nextStartedActivity)
        settings.pause().stop()
        settings.restart()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(QingPingGuoSplashActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("huanxing", 0))
        val splash = Robolectric.buildActivity(QingPingGuoSplashActivity::class.java, intent).setup().get()
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
