/*
 * Two static helpers build a value with B1.b from the given reason, type and event source, using
 * an unspecified broadcast action, and pass it with code to receiver.f.
 */
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.gms.internal.play_billing.zzjk;

public final class I1 {
    public static void a(zzjd reason, u_2 eventSource, C1 receiver, int type, int code) {
        int flag = B1.a;
        receiver.f(B1.b(reason, type, eventSource, null, zzjk.BROADCAST_ACTION_UNSPECIFIED), code);
    }

    /**
     * Same as a, but passes detail to B1.b where a passes null.
     */
    public static void b(zzjd reason, u_2 eventSource, C1 receiver, int type, int code, String detail) {
        int flag = B1.a;
        receiver.f(B1.b(reason, type, eventSource, detail, zzjk.BROADCAST_ACTION_UNSPECIFIED), code);
    }
}
