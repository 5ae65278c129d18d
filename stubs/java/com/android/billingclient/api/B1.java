package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.gms.internal.play_billing.zzjk;

/**
 * Stand-in (Play Billing library, not rebuilt): a billing event record, as I1 builds it.
 */
public final class B1 {
    public static final int a = 0;

    final zzjd reason;
    final int type;
    final u_2 result;
    final String detail;
    final zzjk action;

    private B1(zzjd reason, int type, u_2 result, String detail, zzjk action) {
        this.reason = reason;
        this.type = type;
        this.result = result;
        this.detail = detail;
        this.action = action;
    }

    public static B1 b(zzjd reason, int type, u_2 result, String detail, zzjk action) {
        return new B1(reason, type, result, detail, action);
    }
}
