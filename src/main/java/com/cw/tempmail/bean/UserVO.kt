/*
 * Holds a user's profile, status message and VIP timestamps.
 */
package com.cw.tempmail.bean

import java.text.SimpleDateFormat

import base.BaseBean

data class UserVO(

    val email: String? = null,
    val displayName: String? = null,
    val photoUrl: String? = null,
    var msg: String? = "ok",

    var vipExpired: Long = 0L,
    var vipPurchase: Long = 0L
) : BaseBean() {

    fun vipExpiredTime(): String {
        // Treats vipExpired as epoch milliseconds and formats it in the default time zone.
        return SimpleDateFormat("yyyy-MM-dd").format(vipExpired)
    }
}
