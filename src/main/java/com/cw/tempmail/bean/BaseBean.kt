package com.cw.tempmail.bean

/**
 * The common answer: code 0 means success. tempmail.plus's mail list comes in mailList.
 */
class BaseBean<T> {
    var code: Int = 0
    var message: String? = null
    var data: T? = null
    var mailList: T? = null
}
