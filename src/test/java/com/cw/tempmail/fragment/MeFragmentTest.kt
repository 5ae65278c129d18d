/*
 * Drives the Me tab inside MainActivity through sign-in and its failure, history, feedback,
 * sharing, the VIP dialog and sign-out. The account that sign-in receives comes from the
 * "standin.google.account" system property, which is set per test and cleared afterwards. openMe
 * can store a user, then starts the activity, switches tabs and records SIGN_IN_KEY values.
 * idleUntil pumps the main looper until a condition holds, and receivedPosts reads what the
 * feedback server got.
 */
package com.cw.tempmail.fragment

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.core.AppState
import app.core.InputTypeChecker
import app.dialog.DomainInputDialog
import com.bumptech.glide.Glide
import com.cw.tempmail.R
import com.cw.tempmail.activity.HistoryActivity
import com.cw.tempmail.activity.MainActivity
import com.cw.tempmail.activity.PayActivity
import com.cw.tempmail.bean.UserVO
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MeFragmentTest {
    /**
     * A logged-in account whose VIP expiry value the VIP dialog formats through vipExpiredTime().
     */
    private val ada = UserVO("ada@example.com", "Ada Lovelace", vipExpired = 1767225600000L)
    /**
     * Every Boolean posted on SIGN_IN_KEY after openMe registers its observer; that observer is
     * never removed.
     */
    private val signIn = ArrayList<Boolean>()
    private lateinit var activity: MainActivity
    private lateinit var me: MeFragment

    @Before
    fun setUp() {
        ShadowServiceManager.setServiceAvailability("credential", false)
        // Given as "email|name"; failedSignInIsToastedAndReported swaps it for "none" so that no
        // account is found.
        System.setProperty("standin.google.account", "ada@example.com|Ada Lovelace")
    }

    @After
    fun tearDown() {
        System.clearProperty("standin.google.account")
        // Glide.tearDown drops Glide's shared instance, so the next test starts with a fresh one.
        Glide.tearDown()
    }

    private fun openMe(user: UserVO? = null) {
        // Stored before the activity is built, so the tab opens already signed in.
        user?.let { InputTypeChecker.saveUser(AppState.USER_TAG, it) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tab_me)!!.performClick()
        // A condition that is always true pumps the main looper exactly once.
        idleUntil { true }
        me = activity.supportFragmentManager.findFragmentByTag("me") as MeFragment
        LiveEventBus.get<Boolean>(AppState.SIGN_IN_KEY).observeForever { signIn.add(it) }
    }

    private fun idleUntil(done: () -> Boolean) {
        // Fails after 10 seconds. The condition is checked right after each idle, so results
        // posted to the main thread count, and the loop sleeps 50 ms before the next round.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(50)
        }
    }

    /**
     * A blocking GET on the test thread. The server answers with a JSON array, and the "content"
     * string of each object is returned in order.
     */
    private fun receivedPosts() = JsonParser.parseString(URL("https://feedback.example/standin/posts").readText())
        .asJsonArray.map { it.asJsonObject["content"].asString }

    /**
     * Clicks a view inside the latest dialog; the !! fails the test when that dialog's layout has
     * no such id.
     */
    private fun click(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)!!.performClick()

    /**
     * Idles first so that a toast posted to the main thread has been shown. showedToast then
     * matches any toast shown so far, not only the latest one.
     */
    private fun toasted(id: Int): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.showedToast(activity.getString(id))
    }

    @Test
    fun signInShowsTheAccount() {
        openMe()
        me.binding.tvLo.performClick()
        idleUntil { me.binding.tvName.visibility == View.VISIBLE }
        assertEquals("Ada Lovelace", me.binding.tvName.text.toString())
        assertEquals(View.GONE, me.binding.tvLo.visibility)
        assertEquals(View.VISIBLE, me.binding.flDelete.visibility)
        assertEquals(View.VISIBLE, me.binding.vip.visibility)
        assertTrue(toasted(R.string.login_success_toast))
        assertEquals(listOf(true), signIn)
        assertEquals("ada@example.com", InputTypeChecker.getUser()?.email)
    }

    @Test
    fun failedSignInIsToastedAndReported() {
        System.setProperty("standin.google.account", "none")
        openMe()
        me.binding.tvLo.performClick()
        // The expected report is reportTag, then the credential error text, then ":true".
        val report = AppState.reportTag + "Couldn't retrieve user's credentials: No credentials available:true"
        idleUntil { report in receivedPosts() }
        assertTrue(toasted(R.string.google_play_services_unavailable))
        assertFalse(InputTypeChecker.isLoggedIn())
        assertEquals(View.VISIBLE, me.binding.tvLo.visibility)
    }

    @Test
    fun historyNeedsSignInAndEditsTheList() {
        AppState.historyList = arrayListOf("a@one.example", "b@two.example")
        openMe()
        me.binding.llHistory.performClick()
        // Without a user, the history entry only toasts and starts nothing.
        assertTrue(toasted(R.string.please_login_toast))
        assertNull(shadowOf(activity).nextStartedActivity)

        // Storing the user after the tab opened is enough, because the click checks the stored
        // user at the moment it happens.
        InputTypeChecker.saveUser(AppState.USER_TAG, ada)
        me.binding.llHistory.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, intent.component?.className)
        val history = Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().get()
        val list = history.binding.lvHistory
        // Tapping row 0 opens a dialog. ll_copy copies that address, and after a second tap
        // ll_delete removes it from AppState.historyList and the adapter.
        list.performItemClick(null, 0, 0)
        click(R.id.ll_copy)
        val clipboard = history.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("a@one.example", clipboard.primaryClip?.getItemAt(0)?.text.toString())
        list.performItemClick(null, 0, 0)
        click(R.id.ll_delete)
        assertEquals(listOf("b@two.example"), AppState.historyList)
        assertEquals(1, list.adapter.count)
    }

    @Test
    fun feedbackNeedsSignInChecksInputAndSends() {
        openMe()
        me.binding.llFeedback.performClick()
        assertTrue(toasted(R.string.please_login_toast))
        assertFalse(ShadowDialog.getLatestDialog() is DomainInputDialog)

        InputTypeChecker.saveUser(AppState.USER_TAG, ada)
        me.binding.llFeedback.performClick()
        val dialog = ShadowDialog.getLatestDialog() as DomainInputDialog
        click(R.id.ll_submit)
        assertTrue(toasted(R.string.tip_input_empty))
        val text = "feedback ${System.nanoTime()}"
        dialog.findViewById<EditText>(R.id.et_customer)!!.setText(text)
        Thread.sleep(600) // the submit button drops a second tap within 500 ms
        click(R.id.ll_submit)
        // Text alone is not enough: with no domain picked, the dialog toasts and stays open.
        assertTrue(toasted(R.string.tip_select_domain))
        assertTrue(dialog.isShowing)

        // Choosing spinner entry 1 lets the third submit go through and close the dialog.
        dialog.spinner!!.setSelection(1)
        Thread.sleep(600)
        click(R.id.ll_submit)
        assertFalse(dialog.isShowing)
        val sent = AppState.reportTag + "{Email}:" + text
        // The test waits for sign_in_toast before it reads the server's posts.
        idleUntil { toasted(R.string.sign_in_toast) }
        assertTrue(sent in receivedPosts())
    }

    @Test
    fun shareSendsTheMessageWithTheStoreLink() {
        openMe()
        me.binding.llShare.performClick()
        click(R.id.tv_facebook)
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser wraps the real share intent in EXTRA_INTENT. That intent targets the package
        // "com.facebook.katana" and carries share_message followed by the Play Store link.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.facebook.katana", share.`package`)
        assertEquals(
            activity.getString(R.string.share_message) +
                " https://play.google.com/store/apps/details?id=com.cw.tempmail",
            share.getStringExtra(Intent.EXTRA_TEXT)
        )
    }

    @Test
    fun vipShowsExpiryAndOpensPayOrMail() {
        openMe(ada)
        me.binding.vip.performClick()
        // In the dialog that the VIP badge opens, tv_box_name shows the formatted expiry. ll_copy
        // opens PayActivity, and ll_delete starts a send intent to the support address.
        val time = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_box_name)!!
        assertEquals(activity.getString(R.string.vip_expired_time, ada.vipExpiredTime()), time.text.toString())
        click(R.id.ll_copy)
        assertEquals(PayActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        me.binding.vip.performClick()
        click(R.id.ll_delete)
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    @Test
    fun signOutRestoresTheGuestViewAndKeepsTheToken() {
        // The token is saved while ada is stored. After sign-out the test expects it under
        // "Temp_Mail", along with a single false on SIGN_IN_KEY.
        InputTypeChecker.saveUser(AppState.USER_TAG, ada)
        InputTypeChecker.saveToken("device-token")
        openMe()
        assertEquals(View.VISIBLE, me.binding.flDelete.visibility)
        me.binding.flDelete.performClick()
        // Sign-out finishes asynchronously, and the guest sign-in button reappearing marks its
        // end.
        idleUntil { me.binding.tvLo.visibility == View.VISIBLE }
        assertEquals(View.GONE, me.binding.tvName.visibility)
        assertEquals(View.GONE, me.binding.flDelete.visibility)
        assertEquals(View.GONE, me.binding.vip.visibility)
        assertFalse(InputTypeChecker.isLoggedIn())
        assertEquals("device-token", InputTypeChecker.loadToken("Temp_Mail"))
        assertEquals(listOf(false), signIn)
        assertEquals("V 1.0", me.binding.tvVersion.text.toString())
    }
}
