/*
 * Checks the settings screen and what it leads to: the personalisation toggle, the logout entry,
 * the account-logout tick, and the result chain from logout back to settings. icon reads the
 * drawable resource a view's background was made from, so states compare by resource id.
 */
package com.meldemex.qpgdj

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.meldemex.qpgdj.newactivity.AccountDouKuaiLogoutActivity
import com.meldemex.qpgdj.newactivity.MyDouKuaiSettingActivity
import com.meldemex.qpgdj.newactivity.SecurityDouKuaiActivity
import com.meldemex.qpgdj.newactivity.WebActivity2
import com.meldemex.qpgdj.netword.RetrofitManager
import com.meldemex.qpgdj.util.AppUtils
import com.meldemex.qpgdj.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SettingsTest : AppTest() {
    private fun settings() = Robolectric.buildActivity(MyDouKuaiSettingActivity::class.java).setup().get()

    private fun icon(view: ImageView) = shadowOf(view.background).createdFromResId

    @Test
    fun personalisationToggleIsStoredAndShown() {
        // The toggle starts off and flips on a click; a second settings instance shows the stored
        // state, so the value outlives the screen.
        val first = settings()
        assertEquals(R.mipmap.close, icon(first.findViewById(R.id.iv_open)))
        first.findViewById<View>(R.id.ll_push).performClick()
        assertEquals(R.mipmap.open, icon(first.findViewById(R.id.iv_open)))
        val reopened = settings()
        assertEquals(R.mipmap.open, icon(reopened.findViewById(R.id.iv_open)))
        reopened.findViewById<View>(R.id.ll_push).performClick()
        assertEquals(R.mipmap.close, icon(reopened.findViewById(R.id.iv_open)))
    }

    @Test
    fun logoutEntryShowsOnlyWhenLoggedIn() {
        // With no token stored the entry is hidden; after logIn it shows, and its click signs out
        // and closes the screen.
        assertEquals(View.GONE, settings().findViewById<TextView>(R.id.tv_outlogin).visibility)
        logIn()
        val loggedIn = settings()
        val logout = loggedIn.findViewById<TextView>(R.id.tv_outlogin)
        assertEquals(View.VISIBLE, logout.visibility)
        logout.performClick()
        assertFalse(AppUtils.dkisLogin())
        assertTrue(loggedIn.isFinishing)
    }

    @Test
    fun accountLogoutNeedsTheTick() {
        logIn()
        val screen = Robolectric.buildActivity(AccountDouKuaiLogoutActivity::class.java).setup().get()
        // The notice page loads with the screen; its button opens WebActivity2 with type 6.
        assertEquals("https://app.example/article/注销须知.html",
            shadowOf(screen.findViewById<WebView>(R.id.wv_dklogout)).lastLoadedUrl)
        screen.findViewById<View>(R.id.btn_dkzxxy).performClick()
        val notice = shadowOf(screen).nextStartedActivity
        assertEquals(WebActivity2::class.java.name, notice.component!!.className)
        assertEquals(6, notice.getIntExtra("type", -1))

        // Confirming without the tick only shows a toast and keeps the user signed in; the tick
        // then toggles between its two icons.
        screen.findViewById<View>(R.id.btn_dkconfirmlogout).performClick()
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast())
        assertTrue(AppUtils.dkisLogin())
        assertFalse(screen.isFinishing)
        val tick = screen.findViewById<ImageView>(R.id.iv_dkal_selected)
        tick.performClick()
        assertEquals(R.mipmap.selected, icon(tick))
        tick.performClick()
        assertEquals(R.mipmap.unselected, icon(tick))
    }

    @Test
    fun securityHandsTheLogoutBackToSettings() {
        logIn()
        val api = RetrofitManager.getInstance().getApiService()
        // A request before logout shows the interceptor sending token-1; takeRequest pulls it off
        // the server's queue.
        api.getsysConfig().blockingFirst()
        assertEquals("token-1", server.takeRequest().getHeader(Constants.TOKEN))
        val settings = settings()
        settings.findViewById<View>(R.id.ll_account_security).performClick()
        val toSecurity = shadowOf(settings).nextStartedActivityForResult
        // Settings uses request code 200 for security, apart from the 100 security uses for
        // logout.
        assertEquals(200, toSecurity.requestCode)
        val security = Robolectric.buildActivity(SecurityDouKuaiActivity::class.java, toSecurity.intent).setup().get()
        security.findViewById<View>(R.id.ll_account_logout).performClick()
        val toLogout = shadowOf(security).nextStartedActivityForResult
        val logout = Robolectric.buildActivity(AccountDouKuaiLogoutActivity::class.java, toLogout.intent).setup().get()
        logout.findViewById<View>(R.id.iv_dkal_selected).performClick()
        logout.findViewById<View>(R.id.btn_dkconfirmlogout).performClick()
        // After confirming, the profile is cleared and the next request has no token header, which
        // the copy kept in RetrofitManager would otherwise still supply.
        assertFalse(AppUtils.dkisLogin())
        assertTrue(logout.isFinishing)
        api.getsysConfig().blockingFirst()
        assertNull(server.takeRequest().getHeader(Constants.TOKEN))

        // Results are fed back by hand, each screen's own resultCode to its caller: security
        // closes on 1, and settings then hides the logout entry.
        shadowOf(security).receiveResult(toLogout.intent, shadowOf(logout).resultCode, null)
        assertTrue(security.isFinishing)
        shadowOf(settings).receiveResult(toSecurity.intent, shadowOf(security).resultCode, null)
        assertEquals(View.GONE, settings.findViewById<TextView>(R.id.tv_outlogin).visibility)
    }
}
