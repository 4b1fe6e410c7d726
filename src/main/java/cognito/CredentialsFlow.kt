/*
 * Wraps a credentials flow so that each collection routes values through CredentialsFlowCollector,
 * which stores them before they reach the real collector.
 */
package cognito

import aws.cognito.data.Credentials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CredentialsFlow(
  private val flow: Flow<Credentials>,
  private val deps: CognitoDeps
) : Flow<Credentials> {
  override suspend fun collect(collector: FlowCollector<Credentials>) {
    flow.collect(CredentialsFlowCollector(collector, deps))
  }
}
