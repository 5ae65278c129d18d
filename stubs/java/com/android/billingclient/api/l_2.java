package com.android.billingclient.api;

/**
 * Stand-in (Play Billing library, not rebuilt): the billing client's connection listener.
 */
public interface l_2 {
    void b(u_2 billingResult);

    void c();
}
