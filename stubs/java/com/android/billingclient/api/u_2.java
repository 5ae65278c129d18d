package com.android.billingclient.api;

/**
 * Stand-in (Play Billing library, not rebuilt): a billing result, a its response code (0 OK,
 * 1 user cancelled) and c its debug message.
 */
public final class u_2 {
    public final int a;
    public final String c;

    public u_2(int a, String c) {
        this.a = a;
        this.c = c;
    }
}
