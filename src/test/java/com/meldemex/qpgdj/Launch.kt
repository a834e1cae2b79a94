/*
 * A list of Screen entries, each a controller and the request code it was opened with, stands for
 * the back stack. open pushes a screen, settle pushes started screens and pops finished ones, and
 * show with texts prints the top screen's visible views. logsShown and toastsShown count what was
 * already printed, so each step prints only what is new.
 */
package com.meldemex.qpgdj

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * The start (README): does a phone's part for the app under Robolectric. Opens the launcher
 * activity, or the one named by -Dlaunch.activity, then clicks the views whose ids -Dlaunch.clicks
 * names in turn. After each step it prints the screen showing and the stand-ins' log. The plain
 * test command skips it.
 */
@RunWith(RobolectricTestRunner::class)
class Launch {
    private class Screen(val controller: ActivityController<out Activity>, val requestCode: Int)

    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Screen>()
    private var logsShown = 0
    private var toastsShown = 0

    @Test
    fun start() {
        val name = System.getProperty("launch.activity").orEmpty()
        // A name without a dot is taken as a class in the app's newactivity package, e.g.
        // WebActivity2; a dotted name is used as given. The first screen gets request code -1, so
        // its finish hands no result back.
        open(if (name.isEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
             else Intent().setClassName(app, if ('.' in name) name else "${app.packageName}.newactivity.$name"), -1)
        settle()
        show("start")
        // Ids may be split by commas or spaces; empty pieces from doubled separators are dropped.
        for (id in System.getProperty("launch.clicks").orEmpty().split(',', ' ').filter { it.isNotEmpty() }) {
            // Remaining clicks are skipped once every screen has closed.
            val top = stack.lastOrNull()?.controller?.get() ?: break
            top.findViewById<View>(app.resources.getIdentifier(id, "id", app.packageName)).performClick()
            settle()
            show("click $id")
        }
    }

    private fun open(intent: Intent, requestCode: Int) {
        // The caller is paused before the new screen is set up and stopped after it, the order
        // Android uses when one activity starts another.
        val caller = stack.lastOrNull()?.controller?.pause()
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack.add(Screen(Robolectric.buildActivity(type, intent).setup(), requestCode))
        caller?.stop()
    }

    /**
     * Lets the main looper and the network calls run, then opens the screens that were started
     * and closes the ones that finished, handing results back, until nothing changes.
     */
    private fun settle() {
        while (true) {
            // Each round idles about 1.5 s (60 × 25 ms) so network replies can arrive and post
            // back to the main thread.
            repeat(60) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(25)
            }
            val top = stack.lastOrNull() ?: return
            val activity = top.controller.get()
            val started = shadowOf(activity).nextStartedActivityForResult
            // Starts are handled before finishing, so a screen that starts another and finishes,
            // like the splash, stays beneath until the screens above it close.
            if (started != null) {
                // An implicit intent has no component, so it counts as outside the app and is only
                // printed.
                if (started.intent.component?.packageName == app.packageName) open(started.intent, started.requestCode)
                else println("Opened outside the app: ${started.intent}")
            } else if (activity.isFinishing) {
                // The platform's order: pop and pause the top, hand its result back only if it was
                // opened for one, restart and resume the caller, then stop and destroy the
                // finished screen.
                stack.removeAt(stack.size - 1)
                top.controller.pause()
                val caller = stack.lastOrNull()?.controller
                if (caller != null && top.requestCode >= 0) {
                    val finished = shadowOf(activity)
                    // For example, the logout screen's result 1 lands in
                    // SecurityDouKuaiActivity.onActivityResult, which then finishes and is popped
                    // in the next round.
                    shadowOf(caller.get()).receiveResult(top.controller.intent, finished.resultCode, finished.resultIntent)
                }
                caller?.restart()?.resume()
                top.controller.stop().destroy()
            } else {
                return
            }
        }
    }

    private fun show(step: String) {
        println("== after $step")
        val top = stack.lastOrNull()?.controller?.get()
        if (top == null) println("The app is closed.") else {
            println("Screen: ${top.javaClass.simpleName}")
            texts(top.window.decorView)
        }
        // A toast prints only when the count grew since the last step.
        if (ShadowToast.shownToastCount() > toastsShown) println("Toast: ${ShadowToast.getTextOfLatestToast()}")
        toastsShown = ShadowToast.shownToastCount()
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let {
            println("Dialog: ${shadowOf(it).title} ${shadowOf(it).message}")
        }
        val logs = ShadowLog.getLogsForTag("Stub")
        logs.drop(logsShown).forEach { println("Stand-in: ${it.msg}") }
        logsShown = logs.size
    }

    private fun texts(view: View) {
        if (view.visibility != View.VISIBLE) return
        // Ids with top byte 0x7f are the app's own resources, so their entry names print;
        // framework views stay unlabelled.
        val id = if (view.id ushr 24 == 0x7f) "[${app.resources.getResourceEntryName(view.id)}] " else ""
        when (view) {
            is TextView -> if (view.text.isNotEmpty() || id.isNotEmpty()) println("  $id${view.text}")
            is ImageView -> println("  $id" + (view.background?.let { shadowOf(it).createdFromResId }?.takeIf { it > 0 }
                ?.let { app.resources.getResourceEntryName(it) } ?: ""))
            is WebView -> println("  ${id}page ${shadowOf(view).lastLoadedUrl}")
            is ViewGroup -> {
                if (id.isNotEmpty()) println("  $id")
                for (i in 0 until view.childCount) texts(view.getChildAt(i))
            }
            else -> if (id.isNotEmpty()) println("  $id")
        }
    }
}
