/*
 * Checks the about screen against AppTest's local config server: title, version and filing number,
 * the version check, and the rows that open pages. open() builds a fresh screen each time, and
 * click() returns the next activity that screen started, or null.
 */
package com.meldemex.qpgdj

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.meldemex.qpgdj.newactivity.AboutUsDouKuaiActivity
import com.meldemex.qpgdj.newactivity.WebActivity2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class AboutUsTest : AppTest() {
    private fun open() = Robolectric.buildActivity(AboutUsDouKuaiActivity::class.java).setup().get()

    private fun click(activity: AboutUsDouKuaiActivity, id: Int): Intent? {
        activity.findViewById<View>(id).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun showsVersionAndFilingNumberFromTheServer() {
        val about = open()
        assertEquals("关于我们", about.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals("版本1.0", about.findViewById<TextView>(R.id.tv_version).text)
        // The filing number comes from the config request after set-up, so the test waits for it
        // instead of reading it at once.
        waitFor { about.findViewById<TextView>(R.id.tv_beiannum).text == "APP备案编号：ICP-1" }
        click(about, R.id.allBack)
        assertTrue(about.isFinishing)

        // With code 0 the screen is expected to record the envelope's msg as the form body
        // msg=config-refused and leave the number empty after its label.
        config = config(0)
        val refused = open()
        waitFor { recordedErrors.isNotEmpty() }
        assertEquals("msg=config-refused", recordedErrors[0])
        assertEquals("APP备案编号：", refused.findViewById<TextView>(R.id.tv_beiannum).text)
    }

    @Test
    fun versionCheckOffersANewerVersionOnly() {
        // Server code 2 against the app's version 1 makes the check offer the download.
        config = config(1, versionCode = 2)
        val about = open()
        click(about, R.id.ll_bbgx)
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The dialog's button reaches its listener through the main looper, so the looper is idled
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val download = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals(Uri.parse("https://app.example/new.apk"), download.data)

        // Swapping config between requests works because the dispatcher reads the field on every
        // request; equal codes now give the up-to-date toast.
        config = config(1, versionCode = 1)
        click(about, R.id.ll_bbgx)
        waitFor { ShadowToast.getTextOfLatestToast() == "已是最新版本" }
    }

    @Test
    fun agreementRowsAndFilingLookupOpenTheirPages() {
        val about = open()
        val agreement = click(about, R.id.ll_yhxy)!!
        assertEquals(WebActivity2::class.java.name, agreement.component!!.className)
        assertEquals(0, agreement.getIntExtra("type", -1))
        assertEquals("https://app.example/article/用户协议.html", agreement.getStringExtra("data"))
        val privacy = click(about, R.id.ll_yszc)!!
        assertEquals(1, privacy.getIntExtra("type", -1))

        // Opening WebActivity2 with the very intent the row built checks the other side: the title
        // from type 1 and the page from data.
        val page = Robolectric.buildActivity(WebActivity2::class.java, privacy).setup().get()
        assertEquals("隐私政策", page.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals("https://app.example/article/隐私政策.html",
            shadowOf(page.findViewById<WebView>(R.id.wv_web)).lastLoadedUrl)

        val lookup = click(about, R.id.tv_cxlj)!!
        assertEquals(Intent.ACTION_VIEW, lookup.action)
        assertEquals(Uri.parse("https://beian.miit.gov.cn/"), lookup.data)
    }
}
