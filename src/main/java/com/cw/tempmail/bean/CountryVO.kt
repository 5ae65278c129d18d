/*
 * One entry of getCountryList's answer; name and flag may be null.
 */
package com.cw.tempmail.bean

data class CountryVO(val code: Int, val name: String?, val online: Boolean, val flag: String?)
