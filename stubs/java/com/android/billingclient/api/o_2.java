package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in (Play Billing library, not rebuilt): the purchase flow parameters.
 */
public final class o_2 {
    final List<b_2> products;

    private o_2(List<b_2> products) {
        this.products = products;
    }

    public static Builder b() {
        return new Builder();
    }

    public static final class Builder {
        private List<b_2> products;

        public Builder f(List<b_2> products) {
            this.products = products;
            return this;
        }

        public o_2 a() {
            return new o_2(products);
        }
    }

    /** One product to buy and its offer token. */
    public static final class b_2 {
        final O_2 details;
        final String offerToken;

        private b_2(O_2 details, String offerToken) {
            this.details = details;
            this.offerToken = offerToken;
        }

        public static Builder a_2() {
            return new Builder();
        }

        public static final class Builder {
            private O_2 details;
            private String offerToken;

            public Builder c(O_2 details) {
                this.details = details;
                return this;
            }

            public Builder b(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            public b_2 a() {
                return new b_2(details, offerToken);
            }
        }
    }
}
