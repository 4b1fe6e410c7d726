/*
 * Holds the OkHttpClient that the Cognito request classes here use to make their calls.
 */
package cognito

import okhttp3.OkHttpClient

class CognitoHttpClient(
  val client: OkHttpClient
)
