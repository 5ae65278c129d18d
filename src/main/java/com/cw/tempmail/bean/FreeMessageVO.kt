/*
 * One received SMS; time stays a string and is shown as given.
 */
package com.cw.tempmail.bean

data class FreeMessageVO(val from: String? = null, val text: String? = null, val time: String? = null)
