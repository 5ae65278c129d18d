package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the billing client of the Play Billing library (com.android.billingclient), which no
 * registry here serves; it is not the library rebuilt, only the members the app calls, under the names
 * it calls them. It answers as for a user who has paid nothing: the connection is set up, every asked
 * product id gets its product details, the purchase flow ends without a purchase (result code 1, user
 * cancelled, handed to the purchases-updated listener) and no purchase is owned. Answers are posted to
 * the main thread.
 */
public final class h {
    /**
     * Seam for tests only (no main code sets it): when not null, the purchase flow ends with this
     * purchase (result code 0) instead of being cancelled. Null, that is unpaid, by default.
     */
    public static Purchase testPurchase;

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private h(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder p(Context context) {
        return new Builder();
    }

    public static final class Builder {
        public PurchasesUpdatedListener d;
        public N_2 b;
        public boolean q;

        public h a() {
            return new h(d);
        }
    }

    /** Starts the connection; it is always set up. */
    public void v(l_2 listener) {
        mainHandler.post(() -> listener.b(new u_2(0, "")));
    }

    /** Product details for every asked product id. */
    public void q(U_2 params, ProductDetailsResponseListener listener) {
        List<O_2> details = new ArrayList<>();
        for (U_2.b_2 product : params.products) {
            details.add(new O_2(product.productId));
        }
        mainHandler.post(() -> listener.a(new u_2(0, ""), new V_2(details)));
    }

    /** The owned purchases: none. */
    public void r(X_2 params, PurchasesResponseListener listener) {
        mainHandler.post(() -> listener.a(new u_2(0, ""), Collections.emptyList()));
    }

    /** Launches the purchase flow; its end goes to the purchases-updated listener. */
    public u_2 n(Activity activity, o_2 params) {
        Purchase purchase = testPurchase;
        if (purchase == null) {
            mainHandler.post(() -> listener.onPurchasesUpdated(new u_2(1, "User canceled"), null));
        } else {
            mainHandler.post(() -> listener.onPurchasesUpdated(new u_2(0, ""), Collections.singletonList(purchase)));
        }
        return new u_2(0, "");
    }

    /** Acknowledges a purchase by its token. */
    public void b(v params, w_2 listener) {
        mainHandler.post(() -> listener.h(new u_2(0, ""), params.purchaseToken));
    }
}
