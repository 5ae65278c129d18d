/*
 * Goes from the Me tab's pricing entry to PayActivity and through one purchase, where the product
 * details give a fixed price of "0.00". Three product rows are expected. Tapping the second row
 * ends as a cancelled payment: a toast, "4 state" posted once on PAY_CODE_KEY, and the same text
 * in tvResult.
 */
package com.cw.tempmail.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.core.AppState
import com.cw.tempmail.R
import com.cw.tempmail.fragment.MeFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PayActivityTest {

    @Test
    fun pricingListsThreeProductsAndAnUnpaidPurchaseIsCancelled() {
        ShadowServiceManager.setServiceAvailability("credential", false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_me).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (main.supportFragmentManager.findFragmentByTag("me") as MeFragment).binding.tvPricing.performClick()
        // Takes the intent that the pricing tap started and builds PayActivity from it, so that
        // PayActivity gets the same extras.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PayActivity::class.java.name, intent.component?.className)

        val pay = Robolectric.buildActivity(PayActivity::class.java, intent).setup().get()
        val codes = ArrayList<String>()
        // Observed with pay as the owner before the tap, so the code posted after the tap is
        // caught exactly once.
        LiveEventBus.get<String>(AppState.PAY_CODE_KEY).observe(pay) { codes.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        val rows = pay.binding.llProducts
        assertEquals(3, rows.childCount)
        assertEquals("0.00", rows.getChildAt(1).findViewById<TextView>(R.id.tv_price).text.toString())

        rows.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(pay.getString(R.string.payment_canceled), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("4 state"), codes)
        assertEquals("4 state", pay.binding.tvResult.text.toString())
    }
}
