package com.google.android.gms.internal.play_billing;

/**
 * Stand-in (Play Billing library's internal part, not rebuilt): the reason of a billing event.
 */
public final class zzjd {
}
