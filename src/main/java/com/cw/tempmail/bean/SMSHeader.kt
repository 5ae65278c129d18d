/*
 * A key and value pair, both of which may be null.
 */
package com.cw.tempmail.bean

data class SMSHeader(val key: String?, val value: String?)
