/*
 * Shows the purchasable products and the result of buying one. initView listens for pay codes
 * posted under AppState.PAY_CODE_KEY, sets up the billing client and asks for three product IDs.
 * The answer is drawn on the UI thread as one row per product. Tapping a row starts
 * BillingManager's purchase flow, and its message lands in tvResult.
 */
package com.cw.tempmail.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import app.core.AppState
import app.core.BaseClickListener
import app.core.BillingManager
import com.android.billingclient.api.O_2
import com.cw.tempmail.R
import com.cw.tempmail.ResourceIds
import com.cw.tempmail.databinding.PayActivityBinding
import com.cw.tempmail.databinding.PayItemBinding
import com.jeremyliao.liveeventbus.LiveEventBus

class PayActivity : BaseActivity<PayActivityBinding>() {

    override fun layoutId() = R.layout.pay_activity

    override fun initView() {
        // "0" is a finished purchase; anything else is shown as BillingManager posts it.
        LiveEventBus.get<String>(AppState.PAY_CODE_KEY).observe(this) { payCode ->
            binding.tvResult.text = if (payCode == "0") getString(ResourceIds.StringResources.payment_success) else payCode
        }
        BillingManager.initBillingClient()
        BillingManager.queryProductDetails(listOf("1001", "1002", "1003")) { details ->
            runOnUiThread { showProducts(details) }
        }
    }

    private fun showProducts(details: List<O_2>) {
        // Clears earlier rows so a second answer does not duplicate them.
        binding.llProducts.removeAllViews()
        for (detail in details) {
            val item = DataBindingUtil.inflate<PayItemBinding>(layoutInflater, R.layout.pay_item, binding.llProducts, false)
            item.tvTitle.text = detail.title
            item.tvPrice.text = detail.formattedPrice
            // BaseClickListener drops a second tap within 500 ms, so a double tap launches one
            // purchase.
            item.root.setOnClickListener(object : BaseClickListener() {
                override fun onViewClick(v: View?) {
                    BillingManager.launchPurchase(detail, this@PayActivity) { msg -> binding.tvResult.text = msg }
                }
            })
            binding.llProducts.addView(item.root)
        }
    }

    companion object {
        /**
         * A null activity starts nothing.
         */
        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, PayActivity::class.java))
        }
    }
}
