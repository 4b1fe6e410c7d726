package app.promoter

import android.content.Context
import java.net.HttpURLConnection
import java.net.URL

/**
 * Fetches the cross-promotion config once per process from Config.url; the text is kept in
 * `config`. Fails (throws) when the server cannot be reached.
 */
object PromoterServer {
    class Config {
        var url: String = ""
        var timeoutMillis: Int = 10_000
    }

    @Volatile
    var config: String? = null
        private set

    @JvmStatic
    fun init(context: Context, config: Config) {
        if (this.config != null) return
        val connection = URL(config.url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = config.timeoutMillis
            connection.readTimeout = config.timeoutMillis
            this.config = connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }
}
