/*
 * Posts the injected request and sends the decoded identity id into the caller's producer channel,
 * then closes that channel. It is written as an extension on ProducerScope so it runs inside the
 * caller's producer block and suspends there until the call ends or the consumer cancels.
 */
package cognito

import aws.cognito.data.GetIdentityIdRes
import dto.json
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class GetIdentityId(private val http: CognitoHttpClient, private val request: Request) {

  suspend operator fun ProducerScope<String>.invoke() {
    val call = http.client.newCall(request)

    call.enqueue(object : Callback {
      override fun onFailure(call: Call, e: IOException) {
        close(e)
      }

      override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) {
          close(Exception("Unexpected code $response"))
          response.close()
        } else {
          // On success it sends one id and closes normally; a missing body or a decode failure
          // closes the channel with that error.
          val result = runCatching { json().decodeFromString<GetIdentityIdRes>(response.body!!.string()).identityId }
          result.onSuccess { trySend(it) }
          close(result.exceptionOrNull())
        }
      }
    })

    awaitClose {
      if (call.isExecuted().not() && call.isCanceled().not()) {
        call.cancel()
      }
    }
  }
}
