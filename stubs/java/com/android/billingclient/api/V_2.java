package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in (Play Billing library, not rebuilt): the product details answer.
 */
public final class V_2 {
    public final List<O_2> a;

    V_2(List<O_2> a) {
        this.a = a;
    }
}
