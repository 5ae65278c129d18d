package com.android.billingclient.api;

/**
 * Stand-in (Play Billing library, not rebuilt): the acknowledge listener.
 */
public interface w_2 {
    void h(u_2 billingResult, String purchaseToken);
}
