/*
 * Runs in-app purchasing through one shared client held in this singleton. initBillingClient must
 * run first: it builds the client with a purchase-update handler and a setup listener that toggles
 * the ready flag. launchPurchase first queries existing "inapp" purchases, acknowledging those in
 * state 1 and stopping on any in state 2, and only after that query reports 0 starts the flow for
 * the given product. A successful acknowledgement extends the stored user's VIP expiry by product
 * id, saves the user, and reports outcomes as strings on the "PAY_CODE" LiveEventBus channel,
 * where "0" means success.
 */
package app.core

import androidx.fragment.app.FragmentActivity
import app.core.NetworkCalls.showToast
import com.android.billingclient.api.N_2
import com.android.billingclient.api.O_2
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.U_2
import com.android.billingclient.api.V_2
import com.android.billingclient.api.X_2
import com.android.billingclient.api.h
import com.android.billingclient.api.l_2
import com.android.billingclient.api.o_2
import com.android.billingclient.api.u_2
import com.android.billingclient.api.v
import com.android.billingclient.api.w_2
import com.cw.tempmail.MyApp
import com.cw.tempmail.ResourceIds.StringResources
import com.jeremyliao.liveeventbus.LiveEventBus

object BillingManager {

    /**
     * Written only by BillingSetupListener and setReady; nothing shown here checks it before using
     * the client.
     */
    private var ready = false
    /**
     * Null until initBillingClient runs; most call sites use safe calls and silently do nothing
     * while it is null, but acknowledgePurchase dereferences it with !!.
     */
    private var billingClient: h? = null

    /**
     * Invoked with the Int from queryPurchases, and proceeds only when that value is 0.
     */
    private val onLaunchFlowResult: (O_2, FragmentActivity, (String) -> Unit, Int) -> Unit =
            { detail, activity, lambda, login ->
                if (login == 0) {
                    // Cleared before the launch attempt and not set back here, even when the
                    // launch fails.
                    AppState.purchaseFlowIdle = false
                    val params = o_2.b_2.a_2()
                            .c(detail)
                            .b(detail.k?.getOrNull(0)?.d ?: "").a()
                    val advanceParams = o_2.b()
                            .f(listOf(params))
                            .a()
                    val billingResult = billingClient?.n(activity, advanceParams)
                    // 启动并发送错误回调
                    if (billingResult?.a != 0) {
                        val errorMsg = "launch error: ${billingResult?.a} ${billingResult?.c}"
                        lambda.invoke(errorMsg)
                        showToast(errorMsg)
                    }
                }
            }

    private val onQueryPurchasesResult: (
            (Int) -> Unit,
            u_2,
            List<Purchase>
    ) -> Unit = queryResult@{ callback, billingResult, purchases ->
        if (purchases.isEmpty()) {
            callback.invoke(0)
        } else {
            for (purchase in purchases) {
                when (purchase.h()) {
                    1 -> {
                        acknowledgePurchase(
                                billingClient,
                                purchase
                        )
                    }
                    2 -> {
                        // 等待
                        showToast(MyApp.getAppContext()?.getString(StringResources.pending_order_exists))
                        // This exits the whole lambda, so later purchases are skipped and callback
                        // is never invoked, which blocks the new launch. Purchases earlier in the
                        // list have already been sent for acknowledgement.
                        return@queryResult
                    }
                }
            }
            // 非等待返回0
            callback.invoke(0)
        }
    }

    /**
     * The result object is ignored, so callback receives details.a even when the query did not
     * succeed.
     */
    private val onProductDetailsResult: (
            (List<O_2>) -> Unit,
            u_2,
            V_2
    ) -> Unit = { callback, billingResult, details -> callback.invoke(details.a) }

    fun handlePurchases(
            billingResult: u_2,
            mutableList: List<Purchase>?
    ) {
        // 0: 成功, 1: 用户取消
        if (billingResult.a == 0 && mutableList != null) {
            for (purchase in mutableList) {
                handlePurchaseState(purchase)
            }
        } else if (billingResult.a == 1) {
            // Cancellation is reported as "4 state". Subscribers see "1 state" for state 0 and "3
            // state" for unhandled states.
            LiveEventBus.get<String>("PAY_CODE").post("4 state")
            showToast(MyApp.getAppContext()?.getString(StringResources.payment_canceled))
        } else {
            val errorMsg = "purchase error: ${billingResult.a} ${billingResult.c}"
            LiveEventBus.get<String>("PAY_CODE").post(errorMsg)
            showToast(errorMsg)
        }
    }

    private fun handlePurchaseState(purchase: Purchase) {
        when (purchase.h()) {
            1 -> {
                // 回调并已认购
                acknowledgePurchase(billingClient, purchase)
            }

            2 -> {
                // 等待
                showToast(MyApp.getAppContext()?.getString(StringResources.payment_pending))
            }

            0 -> {
                // 未注明
                LiveEventBus.get<String>("PAY_CODE").post("1 state")
                showToast(MyApp.getAppContext()?.getString(StringResources.payment_state_unknown))
            }

            else -> LiveEventBus.get<String>("PAY_CODE").post("3 state")
        }
    }

    fun initBillingClient() {
        val listener = PurchasesUpdatedHandler()
        // Throws if MyApp has no context yet. The setup listener is attached right after the
        // client is built.
        billingClient = h.p(MyApp.getAppContext()!!.applicationContext)
                .apply {
                    d = listener
                    b = N_2.a_2().also { it.a = true }.a()
                    q = true
                }
                .a()
                .also {
                    it?.v(BillingSetupListener())
                }
    }

    fun launchPurchase(
            productDetails: O_2,
            activity: FragmentActivity,
            callback: (String) -> Unit
    ) {
        // Nothing happens if the client is null, because the query is skipped and the callback
        // never runs.
        queryPurchases { onLaunchFlowResult(productDetails, activity, callback, it) }
    }

    // 获取对应Product Details
    fun queryProductDetails(pids: List<String>, callback: (List<O_2>) -> Unit) {
        // Each id becomes its own "inapp" entry in a single query. With no client the callback is
        // never called.
        billingClient?.q(
                U_2.a_2().b(
                        pids.map { pid ->
                            U_2.b_2.a_2()
                                    .also {
                                        it.a = pid
                                        it.b = "inapp"
                                    }
                                    .a()
                        }).a(),
        ) { billingResult: u_2, details: V_2 ->
            onProductDetailsResult(
                    callback,
                    billingResult,
                    details
            )
        }
    }

    fun queryPurchases(callback: (Int) -> Unit) {
        billingClient?.r(
                X_2.b()
                        .c("inapp")
                        .a(),
        ) { billingResult, purchases ->
            onQueryPurchasesResult(
                    callback,
                    billingResult,
                    purchases
            )
        }
    }

    fun acknowledgePurchase(client: h?, purchase: Purchase) {
        // A logged-out user only gets a toast, so the purchase stays unacknowledged until a later
        // queryPurchases or update retries it.
        if (!InputTypeChecker.isLoggedIn()) {
            showToast(MyApp.getAppContext()?.getString(StringResources.login_required))
        } else {
            // Throws if the client is null. The listener keeps the purchase so the grant can use
            // its product id and time.
            client!!.b(
                    v.a_2()
                            .also { it.a = purchase.j() }
                            .a(),
                    AcknowledgePurchaseListener(purchase)
            )
        }
    }

    class BillingSetupListener : l_2 {
        override fun b(billingResult: u_2) {
            if (billingResult.a == 0) {
                setReady(true)
            }
        }

        override fun c() {
            setReady(false)
        }
    }

    class AcknowledgePurchaseListener(private val purchase: Purchase) :
        w_2 {
        override fun h(billingResult: u_2, purchaseToken: String) {
            if (billingResult.a == 0) {
                showToast(MyApp.getAppContext()?.getString(StringResources.payment_success))
                AppState.debugFlag = true
                // Assumes a saved user exists and throws otherwise.
                InputTypeChecker.getUser()!!.apply {
                    val productId = purchase.g().getOrNull(0) ?: ""
                    val purchaseTime = purchase.i()
                    // The extension stacks onto unexpired time. For example, with vipExpired =
                    // 5,000,000,000 and purchaseTime = 4,000,000,000, product "1001" gives
                    // 5,000,000,000 + 2,592,000,000 = 7,592,000,000. If purchaseTime were
                    // 6,000,000,000, it gives 8,592,000,000. Equal times take the second branch,
                    // and any other product id sets the expiry to 0.
                    val newEndDate = when {
                        purchaseTime > vipExpired -> {
                            // 如果新购买时间大于当前 VIP 过期时间
                            when (productId) {
                                // 30 天
                                "1001" -> purchaseTime + 2592000000L
                                // 90 天
                                "1002" -> purchaseTime + 7776000000L
                                // 360 天
                                "1003" -> purchaseTime + 31104000000L
                                else -> 0L
                            }
                        }

                        else -> {
                            // 如果新购买时间小于当前 VIP 过期时间
                            when (productId) {
                                "1001" -> vipExpired + 2592000000L
                                "1002" -> vipExpired + 7776000000L
                                "1003" -> vipExpired + 31104000000L
                                else -> 0L
                            }
                        }
                    }
                    // The user is saved locally before the remote update, so the local expiry
                    // changes even if that update later fails.
                    vipPurchase = purchaseTime
                    vipExpired = newEndDate
                    InputTypeChecker.saveUser("TM_USER", this)
                    // 更新VIP状态
                    UserRepository.updateVipStatus(this) { postPayCode(it) }
                }
            } else {
                val errorMsg = "ack error: ${billingResult.a} ${billingResult.c}"
                LiveEventBus.get<String>("PAY_CODE").post(errorMsg)
                showToast(errorMsg)
            }
        }

        companion object {

            /**
             * Turns the repository's "ok" into "0", the success code on the channel. Any other
             * text is posted unchanged.
             */
            fun postPayCode(payCode: String) {
                if (payCode == "ok") {
                    LiveEventBus.get<String>("PAY_CODE").post("0")
                } else {
                    LiveEventBus.get<String>("PAY_CODE").post(payCode)
                }
            }
        }
    }

    fun getBillingClient(): h? {
        return billingClient
    }

    fun setBillingClient(billingClient: h?) {
        BillingManager.billingClient = billingClient
    }

    fun getReady(): Boolean {
        return ready
    }

    fun setReady(ready: Boolean) {
        BillingManager.ready = ready
    }
}
