package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in (Play Billing library, not rebuilt): the details of one product. With no store behind it,
 * the title names the product id and the price is a fixed 0.00; k (subscription offers) is null for
 * the one-time products asked for.
 */
public final class O_2 {
    public final List<Offer> k = null;
    final String productId;

    O_2(String productId) {
        this.productId = productId;
    }

    public String getTitle() {
        return "Stand-in product " + productId;
    }

    public String getFormattedPrice() {
        return "0.00";
    }

    public static final class Offer {
        public String d;
    }
}
