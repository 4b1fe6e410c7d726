package app.api

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException

/**
 * Sends files to the avatar storage (an S3-style bucket): one PUT per call, signed headers given by
 * the caller. A non-success status is an IOException.
 */
class ApiClient(private val client: OkHttpClient) {

    fun putFile(url: String, headers: Map<String, String>, file: File, contentType: String = "image/png") {
        val request = Request.Builder()
            .url(url)
            .apply { headers.forEach { (k, v) -> header(k, v) } }
            .put(file.asRequestBody(contentType.toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Upload failed: ${response.code}")
        }
    }
}
