/*
 * Sits between the Cognito credentials flow and its real collector, saving each value as JSON in
 * preferences.
 */
package cognito

import app.preferences.putString
import aws.cognito.data.Credentials
import dto.json
import kotlinx.coroutines.flow.FlowCollector

class CredentialsFlowCollector(
  private val downstream: FlowCollector<Credentials>,
  private val deps: CognitoDeps
) : FlowCollector<Credentials> {
  // Stores each received credentials value before passing it on.
  override suspend fun emit(value: Credentials) {
    with(deps) {
      // This write happens before forwarding, so if encoding or the write throws, downstream never
      // gets the value.
      storage.storage.prefs.putString("v1_usp_amz_cj", json().encodeToString(value))

      downstream.emit(value)
    }
  }

}
