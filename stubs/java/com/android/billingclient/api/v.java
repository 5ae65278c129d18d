package com.android.billingclient.api;

/**
 * Stand-in (Play Billing library, not rebuilt): the acknowledge parameters.
 */
public final class v {
    final String purchaseToken;

    private v(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder a_2() {
        return new Builder();
    }

    public static final class Builder {
        public String a;

        public v a() {
            return new v(a);
        }
    }
}
