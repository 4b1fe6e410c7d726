package app.network

import android.content.Context
import app.storage.UspPrefs
import app.widget.domain.AppContextHolder2
import app.widget.domain.ContextHolder3
import okhttp3.OkHttpClient

/**
 * ServiceContainer holds the dependencies of the [OkHttpClient] that encrypts its requests.
 *
 * @property encryptor To encrypt plain texts before sending them to the backend
 * @property decryptor To decrypt encrypted texts coming from the backend
 */
class ServiceContainer(
    val encryptor: ContextHolder3,
    val decryptor: AppContextHolder2,
    val preferences: UspPrefs,
    context: Context,
) {
    // Built on first access
    private val clientLazy: Lazy<OkHttpClient> = lazy {
        // lazy's default synchronized mode builds a single client even when the first reads happen
        // concurrently.
        OkHttpClient.Builder()
            .run {
                // The interceptor reads encryptor, decryptor and preferences from this container
                // on every request.
                addInterceptor(SecureRequestInterceptor(this@ServiceContainer))
                build()
            }
    }

    val client: OkHttpClient
        get() = clientLazy.value

    fun httpClient(): OkHttpClient = client
}
