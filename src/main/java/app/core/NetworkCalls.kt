/*
 * Turns Deferred network calls into fallback results plus a toast instead of thrown exceptions.
 * launchRequest starts the call on the IO dispatcher in the view model's scope. One of the await
 * helpers then unwraps it: awaitBean and awaitBean2 return a bean with code -1 on failure, and
 * awaitData returns null. dataOrNull and msgOrNull then hand back the payload only when code is 0.
 */
package app.core

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.cw.tempmail.MyApp
import com.cw.tempmail.ResourceIds
import com.cw.tempmail.bean.BaseBean
import com.cw.tempmail.bean.BaseBean2
import com.cw.tempmail.vm.BaseVM
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object NetworkCalls {

suspend fun <T> awaitBean(request: Deferred<BaseBean<T>>): BaseBean<T> {
    return try {
        request.await()
    } catch (e: CancellationException) {
        // CancellationException is an Exception, so it must be rethrown before the general catch.
        // Swallowing it would stop cancellation from reaching the caller.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        BaseBean<T>().apply {
            // -1 marks a local failure, so dataOrNull on this bean yields null.
            code = -1
            message = MyApp.getAppContext()?.getString(ResourceIds.StringResources.requestFailed)
            showToast(message)
        }
    }
}

suspend fun <T> awaitData(request: Deferred<T>): T? {
    return try {
        request.await()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        val message = e.message ?: e.localizedMessage ?: MyApp.getAppContext()?.getString(ResourceIds.StringResources.unknownError)
        when {
            // Status is found by substring of the exception text. For example, "HTTP 500 Internal
            // Server Error" shows the server-error toast. Because 500 is checked first, a message
            // containing both codes also shows that toast.
            message?.contains("500") == true -> showToast(MyApp.getAppContext()?.getString(ResourceIds.StringResources.serverError))
            message?.contains("401") == true -> showToast(MyApp.getAppContext()?.getString(ResourceIds.StringResources.unauthorized))
            else -> showToast(message)
        }
        null
    }
}

suspend fun <T> awaitBean2(request: Deferred<BaseBean2<T>>): BaseBean2<T> {
    return try {
        val result = request.await()
        when (result.code) {
            // Only 400 shows a toast. Every result, including 400, is returned unchanged.
            400 -> showToast(MyApp.getAppContext()?.getString(ResourceIds.StringResources.badRequest))
        }
        result
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        BaseBean2<T>().apply {
            code = -1
            msg = null
            showToast(MyApp.getAppContext()?.getString(ResourceIds.StringResources.networkError))
        }
    }
}

fun <T> BaseBean<T>.dataOrNull(): T? {
    // Any non-zero code, including the -1 from awaitBean, gives null even if data is set.
    return if (code != 0) null else data
}

fun <T> BaseBean2<T>.msgOrNull(): T? {
    return if (code != 0) null else msg
}

fun <T> mailListOf(bean: BaseBean<T>): T? {
    return bean.mailList
}

fun <T> launchRequest(vm: BaseVM, net: suspend () -> T): Deferred<T> {
    // The exception stays inside the Deferred until await, where the helpers above catch it.
    // Clearing the view model cancels the call.
    return vm.viewModelScope.async(Dispatchers.IO) {
        net()
    }
}

fun showToast(msg: String?) {
    // Posting to the main dispatcher lets the helpers call this from IO threads.
    GlobalScope.launch(Dispatchers.Main) {
        Toast.makeText(MyApp.getAppContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
}
