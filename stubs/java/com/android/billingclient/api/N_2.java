package com.android.billingclient.api;

/**
 * Stand-in (Play Billing library, not rebuilt): the pending-purchases setting of the client.
 */
public final class N_2 {
    final boolean oneTimeProducts;

    private N_2(boolean oneTimeProducts) {
        this.oneTimeProducts = oneTimeProducts;
    }

    public static Builder a_2() {
        return new Builder();
    }

    public static final class Builder {
        public boolean a;

        public N_2 a() {
            return new N_2(a);
        }
    }
}
