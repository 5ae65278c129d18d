/*
 * Builds one shared OkHttpClient when the class loads and wraps it in three Retrofit instances
 * that differ only in their converter and base URL. The three getters hand out service proxies
 * from those instances. Each getter first checks its own LRU cache, keyed by the interface's
 * canonical name. On a miss it creates the proxy from the matching Retrofit and stores it, so
 * repeated calls for one interface reuse the same proxy. All three instances share the client's
 * header interceptor, timeouts, retry setting and direct-connection proxy.
 */
package app.core

import android.util.LruCache
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitClients {
    companion object {
        /**
         * Each cache holds at most 128 proxies; past that the least recently used entry is evicted
         * and gets rebuilt on its next request.
         */
        private const val CACHE_SIZE = 128

        private val httpClient: OkHttpClient
        private val gsonServiceCache = LruCache<String, Any?>(CACHE_SIZE)
        private val scalarsServiceCache = LruCache<String, Any?>(CACHE_SIZE)
        private val lubanServiceCache = LruCache<String, Any?>(CACHE_SIZE)

        private val gsonRetrofit: Retrofit
        private val scalarsRetrofit: Retrofit
        private val lubanRetrofit: Retrofit

        init {
            //设置拦截器
            val httpLoggingInterceptor = HttpLoggingInterceptor()
            // Ten seconds, applied separately to the connect, read and write phases rather than as
            // one deadline for the whole call.
            val requestTimeoutMills: Long = 10
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            httpClient = OkHttpClient.Builder()
                .addInterceptor(HeaderInterceptor())
                .connectTimeout(requestTimeoutMills, TimeUnit.SECONDS)
                .readTimeout(requestTimeoutMills, TimeUnit.SECONDS)
                .writeTimeout(requestTimeoutMills, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .proxy(Proxy.NO_PROXY).apply {
                    // The logging interceptor is added after HeaderInterceptor, so in debug mode
                    // the logged requests already carry the headers that interceptor adds, with
                    // full bodies.
                    if (AppState.DEBUG_MODE) {
                        addInterceptor(httpLoggingInterceptor)
                    }
                }
                .build()

            gsonRetrofit = Retrofit
                .Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.google.com")
                .build()

            scalarsRetrofit = Retrofit
                .Builder()
                .client(httpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .baseUrl("https://www.google.com")
                .build()

            lubanRetrofit = Retrofit
                .Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://lubansms.com/v2/api/")
                .build()
        }

        fun <T> getGsonService(service: Class<T>): T {
            // Keys come from canonicalName, which is null for local and anonymous classes;
            // LruCache rejects null keys, so only named interfaces can be passed to any of the
            // three getters.
            return (gsonServiceCache[service.canonicalName] as? T?) ?: (gsonRetrofit.create(service))
                .also { gsonServiceCache.put(service.canonicalName, it) }
        }

        fun <T> getScalarsService(service: Class<T>): T {
            return (scalarsServiceCache[service.canonicalName] as? T?) ?: (scalarsRetrofit.create(
                service
            ))
                .also { scalarsServiceCache.put(service.canonicalName, it) }
        }

        fun <T> getLubanService(service: Class<T>): T {
            return (lubanServiceCache[service.canonicalName] as? T?) ?: (lubanRetrofit.create(
                service
            ))
                .also { lubanServiceCache.put(service.canonicalName, it) }
        }
    }
}
