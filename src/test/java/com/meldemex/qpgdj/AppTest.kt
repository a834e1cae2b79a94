/*
 * Each test gets a MockWebServer bound to the port of api.base.url before it runs and shut down
 * after, answering by request path. config is volatile because the server's thread reads it while
 * tests swap it, and recordedErrors is a CopyOnWriteArrayList for the same cross-thread use.
 */
package com.meldemex.qpgdj

import android.os.Looper
import com.meldemex.qpgdj.utils.Constants
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.net.InetAddress
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app as the host creates it, with its server on this machine (api.base.url, set by the pom):
 * index/sys_config answers [config], guanggaowei/recordError bodies land in [recordedErrors].
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app = RuntimeEnvironment.getApplication() as App
    val server = MockWebServer()
    @Volatile
    var config = config(1)
    val recordedErrors = CopyOnWriteArrayList<String>()

    /**
     * Every answer carries the same msg and values; only code, init_ad and appversioncode vary,
     * e.g. config(0) is the refused envelope whose msg tests expect to be recorded.
     */
    fun config(code: Int, initAd: Int = 1, versionCode: Int = 1): MockResponse = MockResponse().setBody(
        """{"code":$code,"msg":"config-refused","data":{"init_ad":$initAd,"sigmob_appid":"sigmob-1",
        "youmeng_appkey":"umeng-1","app_beianhao":"ICP-1","appversioncode":$versionCode,
        "android_download_url":"https://app.example/new.apk"}}""")

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/api/index/sys_config" -> config
                "/api/guanggaowei/recordError" -> MockResponse().setBody("{}").also { recordedErrors.add(request.body.readUtf8()) }
                else -> MockResponse().setResponseCode(404)
            }
        }
        // The port must be the property's because RetrofitManager takes its base URL from the same
        // property.
        server.start(InetAddress.getByName("127.0.0.1"), URI(System.getProperty("api.base.url")).port)
    }

    @After
    fun stopServer() {
        server.shutdown()
        // The next test has an App of its own; this one must not hear its events.
        if (EventBus.getDefault().isRegistered(app)) EventBus.getDefault().unregister(app)
    }

    /**
     * Messages logged under the tag Stub, which tests match against SDK calls such as
     * UMConfigure.init.
     */
    fun stubLogs(): List<String> = ShadowLog.getLogsForTag("Stub").map { it.msg }

    fun logIn() {
        // commit writes synchronously, and the file name and key are the ones MySelfInfo reads.
        app.getSharedPreferences("myselfinfo", 0).edit().putString(Constants.TOKEN, "token-1").commit()
    }

    /** Runs the main looper until [done], while network calls go on. */
    fun waitFor(done: () -> Boolean) {
        // Gives up after five seconds; the 10 ms sleep lets the server and io threads run between
        // idles.
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
