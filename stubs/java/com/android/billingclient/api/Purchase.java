package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in (Play Billing library, not rebuilt): a purchase. State 0 unspecified, 1 purchased,
 * 2 pending.
 */
public final class Purchase {
    private final int state;
    private final String token;
    private final List<String> products;
    private final long time;

    public Purchase(int state, String token, List<String> products, long time) {
        this.state = state;
        this.token = token;
        this.products = products;
        this.time = time;
    }

    public int h() {
        return state;
    }

    public String j() {
        return token;
    }

    public List<String> g() {
        return products;
    }

    public long i() {
        return time;
    }
}
