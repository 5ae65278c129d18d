package com.google.android.gms.internal.play_billing;

/**
 * Stand-in (Play Billing library's internal part, not rebuilt): the broadcast action of a billing
 * event.
 */
public enum zzjk {
    BROADCAST_ACTION_UNSPECIFIED
}
