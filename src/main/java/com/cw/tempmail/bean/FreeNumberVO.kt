/*
 * One free number. countries is the only mutable field, and is_archive just returns archive.
 */
package com.cw.tempmail.bean

data class FreeNumberVO(
    val country: String? = null,
    val number: String? = null,
    val full_number: String? = null,
    val archive: Boolean = false,
    var countries: String? = null
) {
    fun is_archive(): Boolean = archive
}
