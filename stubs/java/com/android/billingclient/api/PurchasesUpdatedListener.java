package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in (Play Billing library, not rebuilt): receives the end of a purchase flow.
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(u_2 billingResult, List<Purchase> purchases);
}
