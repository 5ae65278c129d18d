package com.cw.tempmail

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cw.tempmail.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager

/**
 * The start command (see README): Robolectric is the Android host. This does the host's part
 * only: the framework credential service is off, as BUILD.md says, then Android's start of MyApp
 * and MainActivity, and prints the texts each tab shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun start() {
        ShadowServiceManager.setServiceAvailability("credential", false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        println("== Numbers tab\n" + texts(activity.window.decorView).joinToString("\n"))
        activity.findViewById<View>(R.id.tab_me).performClick()
        settle()
        println("== Me tab\n" + texts(activity.window.decorView).joinToString("\n"))
    }

    // Lets the first network loads arrive: they run off the main thread and post back to it.
    private fun settle() {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
