/*
 * Uploads files to the avatar bucket with temporary AWS credentials. credentials() hands
 * GetCredentials both the stored credentials (or null) and a flow that chains an identity-id
 * request into a credentials request. uploadFile maps each emitted credential set to one signed
 * PUT of the file and emits that file's URL. signedHeaders builds the Signature V4 headers step by
 * step, using the hmac and hex helpers.
 */
package database

import android.content.Context
import app.api.ApiClient
import app.api.ApiUrls
import aws.cognito.data.Credentials
import aws.cognito.data.GetIdentityIdReq
import cognito.CognitoDeps
import cognito.CredentialsFlowBuilder
import cognito.GetCredentials
import cognito.GetIdentityId
import dto.json
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.context.GlobalContext
import java.io.File
import java.security.MessageDigest
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Uploads the distance profile's avatar: Cognito gives temporary AWS credentials (kept as JSON in
 * "v1_usp_amz_cj" by CredentialsFlowCollector and reused until they expire), then the file is PUT
 * into the avatar bucket under the caller's key with an AWS Signature V4; the flow emits the file's
 * https address, which the profile then stores as its head_img.
 */
class WidgetDatabase(
    private val deps: CognitoDeps,
    private val apiClient: ApiClient,
) {
    /** The stored credentials, if any and not expired. */
    fun storedCredentials(): Credentials? = runCatching {
        // runCatching turns any failure to read or parse the stored JSON into null, and isExpired
        // then drops stale credentials.
        json().decodeFromString(Credentials.serializer(), deps.storage.storage.prefs.getString("v1_usp_amz_cj", ""))
    }.getOrNull()?.takeUnless { it.isExpired }

    /** Credentials: the stored ones, else a new identity id and its credentials from Cognito. */
    fun credentials(): Flow<Credentials> {
        // GetId is a JSON POST naming the identity pool. The x-amz-target header selects the
        // operation, under the AWS JSON 1.1 content type.
        val identityRequest = Request.Builder()
            .header("Content-Type", "application/x-amz-json-1.1")
            .header("x-amz-target", "AWSCognitoIdentityService.GetId")
            .url(ApiUrls.COGNITO)
            .post(json().encodeToString(GetIdentityIdReq.serializer(), GetIdentityIdReq(ApiUrls.IDENTITY_POOL_ID)).toRequestBody())
            .build()
        val getIdentityId = GetIdentityId(deps.http, identityRequest)
        // The callbackFlow producer runs GetIdentityId. flatMapConcat turns each identity id into
        // a credentials flow and collects those flows one at a time, in order.
        val fetch = callbackFlow<String> { with(getIdentityId) { invoke() } }
            .flatMapConcat { identityId -> CredentialsFlowBuilder(deps)(identityId) }
        return GetCredentials(fetch)(storedCredentials())
    }

    /**
     * Nothing runs until the returned flow is collected. Then each Credentials value leads to one
     * signed PUT and one emitted URL.
     */
    fun uploadFile(key: String, file: File): Flow<String> =
        credentials().map { credentials ->
            val url = ApiUrls.AVATAR_BUCKET + key
            // The URL is the bucket base with the key appended as is: key "u/1.png" gives
            // AVATAR_BUCKET + "u/1.png".
            apiClient.putFile(url, signedHeaders(credentials, url, file), file)
            // flowOn moves the upstream work onto the IO dispatcher, including hashing the file
            // and the PUT. Collection stays on the caller's context.
            url
        }.flowOn(Dispatchers.IO)

    private fun signedHeaders(c: Credentials, url: String, file: File): Map<String, String> {
        val httpUrl = url.toHttpUrl()
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        val amzDate = now.format(DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'"))
        // The first 8 characters of amzDate, yyyyMMdd, are the day used in the credential scope
        // and in the key derivation.
        val day = amzDate.substring(0, 8)
        // The whole file is read into memory to hash it. The same hash goes into the header and
        // into the canonical request.
        val payloadHash = hex(MessageDigest.getInstance("SHA-256").digest(file.readBytes()))
        // The port is left out when it is the scheme's default (https on 443 gives just the host),
        // because the signed value must match the Host header that is sent.
        val host = if (httpUrl.port == okhttp3.HttpUrl.defaultPort(httpUrl.scheme)) httpUrl.host else "${httpUrl.host}:${httpUrl.port}"
        // The sorted map keeps the lowercase header names in alphabetical order, which both the
        // header block and the signed-headers list require.
        val headers = sortedMapOf(
            "content-type" to "image/png",
            "host" to host,
            "x-amz-content-sha256" to payloadHash,
            "x-amz-date" to amzDate,
            "x-amz-security-token" to c.sessionToken,
        )
        val signed = headers.keys.joinToString(";")
        // The lines are: method, encoded path, an empty query, the header block, the signed names
        // and the payload hash. The block's trailing newline plus the join newline leaves the
        // blank line the format requires.
        val canonical = listOf(
            "PUT", httpUrl.encodedPath, "",
            headers.entries.joinToString("") { "${it.key}:${it.value.trim()}\n" },
            signed, payloadHash
        ).joinToString("\n")
        val scope = "$day/$REGION/s3/aws4_request"
        val toSign = "AWS4-HMAC-SHA256\n$amzDate\n$scope\n" +
            hex(MessageDigest.getInstance("SHA-256").digest(canonical.toByteArray()))
        // The signing key chains HMAC-SHA256 over day, region, "s3" and "aws4_request", starting
        // from "AWS4" plus the secret key. Changing the order gives a different key.
        var key = hmac("AWS4${c.secretKey}".toByteArray(), day)
        key = hmac(key, REGION)
        key = hmac(key, "s3")
        key = hmac(key, "aws4_request")
        val signature = hex(hmac(key, toSign))
        // host is signed but left out of the returned map, so the HTTP client supplies that header
        // itself.
        return headers.filterKeys { it != "host" } + mapOf(
            "Authorization" to "AWS4-HMAC-SHA256 Credential=${c.accessKeyId}/$scope, SignedHeaders=$signed, Signature=$signature"
        )
    }

    /**
     * Each call uses a new Mac, so calls share no state. The data is hashed as UTF-8 bytes.
     */
    private fun hmac(key: ByteArray, data: String): ByteArray =
        Mac.getInstance("HmacSHA256").run {
            init(SecretKeySpec(key, "HmacSHA256"))
            doFinal(data.toByteArray())
        }

    /**
     * Produces lowercase hex with two digits per byte. Negative bytes are formatted unsigned: -1
     * gives "ff".
     */
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    companion object {
        /**
         * This region goes into the credential scope and the key derivation, and must match the
         * bucket's region.
         */
        const val REGION = "us-east-1"

        /** The call form of SaveProfileHandler: the Koin instance uploads. */
        fun upload(context: Context, key: String, file: File): Flow<String> =
            GlobalContext.get().get<WidgetDatabase>().uploadFile(key, file)
    }
}
