package app.core

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.u_2

/**
 * Hands the end of every purchase flow to BillingManager.
 */
class PurchasesUpdatedHandler : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: u_2, purchases: List<Purchase>?) {
        BillingManager.handlePurchases(billingResult, purchases)
    }
}
