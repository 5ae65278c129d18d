/*
 * Holds one uploaded item's details plus loading and isChecked flags, isChecked defaulting false.
 */
package com.cw.tempmail.bean

import base.BaseBean

data class UploadResultVO(var id: String, var name: String, var size: String,var expire: String, var expireDisplay: String, var time: Long, var url: String, var loading: Boolean,  var isChecked: Boolean=false): BaseBean()
