/*
 * Hands the stored value to the callback; a null callback does nothing.
 */
package com.cw.tempmail.vm

import kotlinx.coroutines.CoroutineScope

class CallbackInvoker(private val callback: ((String) -> Unit)?,private val value: String,) {
    suspend operator fun CoroutineScope.invoke(){
        callback?.invoke(value)
    }
}
