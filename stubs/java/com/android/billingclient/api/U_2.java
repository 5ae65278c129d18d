package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in (Play Billing library, not rebuilt): the product details query.
 */
public final class U_2 {
    final List<b_2> products;

    private U_2(List<b_2> products) {
        this.products = products;
    }

    public static Builder a_2() {
        return new Builder();
    }

    public static final class Builder {
        private List<b_2> products;

        public Builder b(List<b_2> products) {
            this.products = products;
            return this;
        }

        public U_2 a() {
            return new U_2(products);
        }
    }

    /** One asked product: a its id, b its type. */
    public static final class b_2 {
        final String productId;
        final String productType;

        private b_2(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder a_2() {
            return new Builder();
        }

        public static final class Builder {
            public String a;
            public String b;

            public b_2 a() {
                return new b_2(a, b);
            }
        }
    }
}
