/*
 * Bundles the credentials storage and Cognito HTTP client that the flow classes share.
 */
package cognito

class CognitoDeps(
  val storage: CredentialsStorage,
  val http: CognitoHttpClient
)
