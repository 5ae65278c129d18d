/*
 * One mail from either mail service. Every field has a default, so the object can also be built
 * with no arguments.
 */
package com.cw.tempmail.bean

data class EmailVO(
    val id: String? = null,
    val html: String? = null,
    val from: String? = null,
    val subject: String? = null,
    val text: String? = null,
    val time: Long = 0L,
    val attachments: List<Any>? = null,
    val isRead: Boolean = false,
    val fromName: String? = null,
    val mailId: Int = 0
)
