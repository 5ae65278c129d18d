package com.android.billingclient.api;

/**
 * Stand-in (Play Billing library, not rebuilt): receives the answer of h.q.
 */
public interface ProductDetailsResponseListener {
    void a(u_2 billingResult, V_2 details);
}
