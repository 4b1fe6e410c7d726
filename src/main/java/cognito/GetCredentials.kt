package cognito

import aws.cognito.data.Credentials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetCredentials(
  private val flow: Flow<Credentials>
) {

  // Stored credentials are emitted directly; otherwise the remote flow is used.
  operator fun invoke(credentials: Credentials?): Flow<Credentials> {
    // flowOf emits the stored value once and completes without a network call.
    return when (credentials) {
      null -> flow
      else -> flowOf(credentials)
    }
  }
}
