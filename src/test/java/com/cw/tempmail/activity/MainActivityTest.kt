/*
 * Opens MainActivity under Robolectric to check its two tabs and its dialogs. The "msg" fragment
 * shows first, and the tab views swap which of "msg" and "me" is visible. Each dialog is shown,
 * checked for a view from its own layout, and dismissed.
 */
package com.cw.tempmail.activity

import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import app.core.AppState
import app.core.InputTypeChecker
import app.dialog.DomainInputDialog
import app.dialog.DurationDialog
import app.dialog.MailActionDialog
import app.dialog.ShareDialog
import app.dialog.VipUpgradeDialog
import com.cw.tempmail.R
import com.cw.tempmail.bean.UserVO
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        // Turns off the framework "credential" service before any activity starts, as every test
        // class here does.
        ShadowServiceManager.setServiceAvailability("credential", false)
    }

    @Test
    fun startsWithTheNumbersTabAndSwitchesToMe() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val msg = activity.supportFragmentManager.findFragmentByTag("msg")!!
        val me = activity.supportFragmentManager.findFragmentByTag("me")!!
        assertTrue(msg.isVisible)
        assertFalse(me.isVisible)

        activity.findViewById<TextView>(R.id.tab_me).performClick()
        // Runs the posted fragment transaction so that the visibility checks see the switched tab.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(me.isVisible)
        assertFalse(msg.isVisible)

        activity.findViewById<TextView>(R.id.tab_msg).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(msg.isVisible)
    }

    @Test
    fun dialogsOpenWithTheirLayouts() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A signed-in user is stored before the dialogs are built.
        InputTypeChecker.saveUser(AppState.USER_TAG, UserVO("a@inbox.example", "A", null))
        // Each dialog is paired with a view id from its layout; finding that view after show()
        // proves that the layout was inflated.
        val dialogs: List<Pair<Dialog, Int>> = listOf(
            DomainInputDialog(activity) {} to R.id.et_customer,
            DurationDialog(activity, "box", "1KB") { _, _ -> } to R.id.tv_box_size,
            MailActionDialog(activity, "a@inbox.example") {} to R.id.ll_copy,
            ShareDialog(activity, "text") to R.id.tv_reddit,
            VipUpgradeDialog(activity) {} to R.id.ll_delete,
        )
        for ((dialog, viewId) in dialogs) {
            dialog.show()
            assertTrue(dialog.isShowing)
            assertNotNull(dialog.findViewById(viewId))
            dialog.dismiss()
        }
    }
}
