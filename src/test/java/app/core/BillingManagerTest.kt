/*
 * Robolectric tests of BillingManager's purchase path. Each buy sets h.testPurchase, sets up the
 * client, queries one product and launches the purchase, draining the main looper after each async
 * step. An observer collects every pay code posted under AppState.PAY_CODE_KEY. tearDown clears
 * the seam and the observer so tests do not leak into each other. The three cases are a signed-out
 * buyer, three paid purchases in a row and one pending purchase.
 */
package app.core

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.android.billingclient.api.O_2
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.h
import com.cw.tempmail.R
import com.cw.tempmail.bean.UserVO
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Paid purchases: the billing stand-in is set paid here only, through its test seam.
@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {
    /**
     * One day in milliseconds, used to express every expected expiry.
     */
    private val day = 86_400_000L
    private val t = 1_700_000_000_000L
    private val codes = ArrayList<String>()
    private val observer = Observer<String> { codes.add(it) }

    @Before
    fun setUp() {
        LiveEventBus.get<String>(AppState.PAY_CODE_KEY).observeForever(observer)
    }

    @After
    fun tearDown() {
        h.testPurchase = null
        LiveEventBus.get<String>(AppState.PAY_CODE_KEY).removeObserver(observer)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun toast(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun buy(state: Int, product: String, time: Long) {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The arguments are state, token, product list and purchase time; the tests below treat
        // state 1 as paid and 2 as pending.
        h.testPurchase = Purchase(state, "token-$time", listOf(product), time)
        BillingManager.initBillingClient()
        var details: List<O_2> = emptyList()
        BillingManager.queryProductDetails(listOf(product)) { details = it }
        // Lets the product query finish so details is filled before details[0] is read.
        idle()
        BillingManager.launchPurchase(details[0], activity) {}
        idle()
    }

    @Test
    fun notSignedInNeedsLoginAndChangesNothing() {
        // Signed out: the login toast shows, no user is created and no code is posted.
        buy(1, "1001", t)
        assertEquals(toast(R.string.login_required), ShadowToast.getTextOfLatestToast())
        assertNull(InputTypeChecker.getUser())
        assertEquals(emptyList<String>(), codes)
    }

    @Test
    fun signedInPurchasesExtendFromTheLaterOfPurchaseTimeAndExpiry() {
        InputTypeChecker.saveUser(AppState.USER_TAG, UserVO("buyer@pay.example", "Buyer"))
        buy(1, "1001", t)
        // With no earlier expiry, 1001 adds 30 days to the purchase time t.
        assertEquals(t + 30 * day, InputTypeChecker.getUser()!!.vipExpired)
        buy(1, "1002", t + day)
        // At t+1 day the expiry t+30 days is later, so 1002 extends from it: t+30+90 = t+120 days.
        assertEquals(t + 120 * day, InputTypeChecker.getUser()!!.vipExpired)
        buy(1, "1003", t + 200 * day)
        val user = InputTypeChecker.getUser()!!
        // At t+200 days the expiry t+120 has passed, so 1003 counts from the purchase time:
        // t+200+360 = t+560 days.
        assertEquals(t + 560 * day, user.vipExpired)
        assertEquals(t + 200 * day, user.vipPurchase)
        assertEquals(toast(R.string.payment_success), ShadowToast.getTextOfLatestToast())
        // One "0" code is posted per paid purchase.
        assertEquals(listOf("0", "0", "0"), codes)

        var stored: UserVO? = null
        UserRepository.fetchUser("buyer@pay.example") { stored = it }
        // fetchUser's callback only runs once idle drains the looper.
        idle()
        assertEquals(t + 560 * day, stored!!.vipExpired)
        assertEquals(t + 200 * day, stored!!.vipPurchase)
    }

    @Test
    fun pendingPurchaseToastsPending() {
        InputTypeChecker.saveUser(AppState.USER_TAG, UserVO("buyer@pay.example", "Buyer"))
        buy(2, "1002", t)
        assertEquals(toast(R.string.payment_pending), ShadowToast.getTextOfLatestToast())
        // A pending purchase leaves the expiry at 0 and posts no code.
        assertEquals(0L, InputTypeChecker.getUser()!!.vipExpired)
        assertEquals(emptyList<String>(), codes)
    }
}
