package app.network

import app.consent.BuildTypeHolder
import kotlinx.serialization.json.JsonObject
import logging.AppLogger
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import tracker.dto.res.BaseResDto
import java.util.UUID

/**
 * Encrypts the request bodies before they are sent and decrypts the data of the responses.
 */
class SecureRequestInterceptor(private val container: ServiceContainer) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val uuid4 = UUID.randomUUID().toString()
        val originRequest = chain.request()
        // Pairs the last path segment with the UUID's final group so request and response log
        // lines match.
        val tag = "${originRequest.url.pathSegments.last()}-${uuid4.substringAfterLast("-")}"

        // Requests without a body pass through unencrypted, and their responses are returned
        // undecrypted.
        val body = originRequest.body ?: return chain.proceed(originRequest)

        // Encrypt the request body
        val buffer = Buffer()
        // The whole body is read into memory as UTF-8 text before encryption.
        body.writeTo(buffer)
        val bodyJson = buffer.readUtf8()
        val encryptedValue = container.encryptor.encrypt(bodyJson)

        // The encrypted body is always sent with POST, whatever the original method was.
        val request =
            originRequest
                .newBuilder()
                .apply {
                    header("modetype", BuildTypeHolder.buildType.label)
                    header("ver", DebugDto.value)
                    val code = container.preferences.prefs.getString("v1_usp_faut", "")
                    if (code.isNotEmpty()) header("u", code)
                }
                .post(encryptedValue.toRequestBody())
                .build()

        AppLogger.e("$tag-req: ${request.method} ${request.url}")
        AppLogger.e("$tag-req: encrypted $encryptedValue")

        // Execute the encrypted request
        val response = chain.proceed(request)
        AppLogger.e("$tag-res code: ${response.code}")

        // string() consumes the body, so every return below attaches a newly built body.
        val data = response.body!!.string()
        AppLogger.e("$tag-res data: $data")

        // Deserialize body data into BaseResDto<String>
        val decodedData = data.decode<BaseResDto<String>>()
        // A nonzero code returns early with data set to null, keeping only message and code.
        val responseDto =
            if (decodedData.code != 0) {
                val modifiedDto = decodedData.run { BaseResDto<String>(message, code, null) }
                val modifiedData = modifiedDto.encodeAs<BaseResDto<String>, String>()
                AppLogger.e("$tag-res data-modify: $modifiedData")
                return response
                    .newBuilder()
                    .body(modifiedData.toResponseBody())
                    .build()
            } else {
                decodedData
            }

        // Return the original data if there is nothing to decrypt
        val dataValue = responseDto.data ?: return response.newBuilder().body(data.toResponseBody()).build()

        // Otherwise, decrypt the encrypted data value
        val decryptedValue = container.decryptor.decrypt(dataValue)

        // Deserialize decrypted value again into a JsonObject
        val valueDto: JsonObject = decryptedValue.decode()

        // Swaps the encrypted string for the decrypted JSON object so callers parse plain data.
        val modifiedDto = responseDto.run { BaseResDto(message, code, valueDto) }

        //  Encode modified BaseResDto<JsonObject> into json again
        val modifiedData: String = modifiedDto.encodeAs<BaseResDto<JsonObject>, String>()

        // Replace it to the original response body
        return response.newBuilder().body(modifiedData.toResponseBody()).build()
    }
}
