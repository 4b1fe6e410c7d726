/*
 * Builds a cold flow that fetches AWS credentials for an identity id with a Cognito
 * GetCredentialsForIdentity POST on each collection. The flow emits at most one value, then
 * completes or fails with the call. The result is wrapped in CredentialsFlow, so collected
 * credentials are persisted first.
 */
package cognito

import app.api.ApiUrls
import aws.cognito.data.Credentials
import aws.cognito.data.GetCredentialsReq
import aws.cognito.data.GetCredentialsRes
import dto.json
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

class CredentialsFlowBuilder(private val deps: CognitoDeps) {
  operator fun invoke(identityId: String): Flow<Credentials> {
    val http = deps.http

    val body = json().encodeToString(GetCredentialsReq(identityId)).toRequestBody()

    val request = Request.Builder()
      .header("Content-Type", "application/x-amz-json-1.1")
      .header("x-amz-target", "AWSCognitoIdentityService.GetCredentialsForIdentity")
      .url(ApiUrls.COGNITO)
      .post(body)
      .build()

    // Each collection enqueues a new Call from the same request. The callbacks run on an OkHttp
    // thread, so they use close and trySend rather than suspending.
    return callbackFlow {
      val call = http.client.newCall(request)
      call.enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
          close(e)
        }

        override fun onResponse(call: Call, response: Response) {
          if (!response.isSuccessful) {
            response.close()
            close(Exception("Unexpected code $response"))
          } else {
            // Reading and decoding the body both sit in runCatching, so a failure becomes the
            // flow's error. On success, close(null) completes the flow normally after the single
            // send.
            val result = runCatching { json().decodeFromString<GetCredentialsRes>(response.body!!.string()).credentials }
            result.onSuccess { trySend(it) }
            close(result.exceptionOrNull())
          }
        }
      })

      // Keeps the producer suspended until a callback closes the channel or the collector cancels;
      // callbackFlow requires this call.
      awaitClose {
        if (call.isExecuted().not() && call.isCanceled().not()) {
          call.cancel()
        }
      }
    }.let { CredentialsFlow(it, deps) }
  }
}
