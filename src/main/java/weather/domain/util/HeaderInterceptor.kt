/*
 * Forces form-encoded Content-Type and utf-8 Charset headers onto every request passing through.
 */
package weather.domain.util

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().apply {
            // header() replaces any earlier value of the same name.
            header("Content-Type", "application/x-www-form-urlencoded")
            header("Charset", "utf-8")
        }.build()
        return chain.proceed(request)
    }
}
