package com.cw.tempmail.bean

/**
 * The SMS service's answer: code 0 means success and msg carries the data.
 */
class BaseBean2<T> {
    var code: Int = 0
    var msg: T? = null
}
