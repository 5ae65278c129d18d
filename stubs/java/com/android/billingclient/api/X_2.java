package com.android.billingclient.api;

/**
 * Stand-in (Play Billing library, not rebuilt): the owned purchases query.
 */
public final class X_2 {
    final String productType;

    private X_2(String productType) {
        this.productType = productType;
    }

    public static Builder b() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        public Builder c(String productType) {
            this.productType = productType;
            return this;
        }

        public X_2 a() {
            return new X_2(productType);
        }
    }
}
