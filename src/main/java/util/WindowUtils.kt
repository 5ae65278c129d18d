/*
 * Window helpers for an Activity: one makes the status bar transparent and lays content under it,
 * the other hides the soft keyboard.
 */
package util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager

object WindowUtils {
    /**
     * Lets the content reach under a transparent status bar.
     */
    fun transparentStatusBar(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    fun hideKeyboard(activity: Activity) {
        // Falls back to the decor view when nothing has focus, since any view of the window
        // supplies its token.
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
