package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in (Play Billing library, not rebuilt): receives the answer of h.r.
 */
public interface PurchasesResponseListener {
    void a(u_2 billingResult, List<Purchase> purchases);
}
