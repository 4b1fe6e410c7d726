/*
 * Sends weather parameters to a server and returns its decrypted reply. getHttpContent turns the
 * params into JSON and encrypts that text. It wraps the result with the package name and build
 * type code in a JSON map of strings. It then posts the map through the shared client, off the
 * caller's thread, and decrypts the body text.
 */
package weather.domain.util

import android.content.Context
import app.consent.BuildTypeHolder
import app.security.crypto.SignatureCipher
import app.weather.WeatherParams
import dto.JsonConfig
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object HttpHelper {

    /**
     * Built once on first use and shared by all calls. Connecting may take 5 s and each read 3 s.
     */
    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(Duration.ofSeconds(5).toMillis(), TimeUnit.MILLISECONDS)
            .readTimeout(Duration.ofSeconds(3).toMillis(), TimeUnit.MILLISECONDS)
            .addInterceptor(HeaderInterceptor())
            .build()
    }

    // Posts the encrypted params to the url and returns the decrypted response text.
    suspend fun getHttpContent(
        context: Context,
        url: String,
        params: WeatherParams
    ): String {
        val serializer = WeatherParams.serializer()
        val resultPost = JsonConfig.codec().encodeToString(serializer, params)

        // Only the data entry is encrypted; pkg and modetype go as plain strings in the outer JSON
        // object.
        val map = mapOf(
            "pkg" to context.packageName,
            "modetype" to BuildTypeHolder.buildType.code,
            "data" to SignatureCipher.encrypt(context, resultPost)
        )
        // No media type is given here, so the Content-Type comes from HeaderInterceptor.
        val requestBody = JsonConfig.codec().encodeToString(
            MapSerializer(String.serializer(), String.serializer()),
            map
        ).toRequestBody()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        // The blocking execute runs on the IO dispatcher. use closes the response even when a
        // check throws.
        val content = withContext(Dispatchers.IO) {
            client.newCall(request).execute().use { response ->
                check(response.isSuccessful) { "response error: ${response.message}" }

                requireNotNull(response.body) { "response body must not be null" }.string()
            }
        }

        // An empty decrypted text throws IllegalStateException instead of being returned.
        return SignatureCipher.decrypt(context, content).apply {
            check(!isNullOrEmpty()) { "response decrypt error" }
        }
    }
}
