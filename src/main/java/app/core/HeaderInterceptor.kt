/*
 * Rewrites each outgoing OkHttp request by copying it and adding headers chosen from its host.
 * intercept passes the rewritten copy down the chain. buildHeaders sets three common headers and
 * adds more only for matching hosts.
 */
package app.core

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

// Adds common client headers to every request, plus host-specific ones for api.mail.cx and lubansms.com.
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(rewriteRequest(chain.request()))

    fun rewriteRequest(request: Request): Request {
        val requestBuilder = request.newBuilder()
        buildHeaders(request.url.host).forEach { (key, value) ->
            requestBuilder.addHeader(key ?: "temp", value ?: "mail")
        }
        return requestBuilder.build()
    }

    fun buildHeaders(host: String): HashMap<String?, String?> {
        // Taken once per call, so each request carries its own epoch-millisecond time.
        val stamp = System.currentTimeMillis().toString()
        return hashMapOf<String?, String?>().apply {
            this["system"] = "Android"
            this["time"] = stamp
            this["type"] = "2"
            // Matches by substring, so any host containing this text also gets the header.
            if (host.contains("api.mail.cx")) {
                this["Authorization"] = "bearer ${InputTypeChecker.getString(AppState.COOKIE_KEY, "")}"
            }
            if (host.contains("lubansms.com")) {
                AppState.smsHeaders?.forEach { header ->
                    this[header.key] = header.value
                }
            }
        }
    }
}
