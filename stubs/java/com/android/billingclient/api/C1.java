package com.android.billingclient.api;

/**
 * Stand-in (Play Billing library, not rebuilt): receives billing event records.
 */
public interface C1 {
    void f(B1 event, int code);
}
