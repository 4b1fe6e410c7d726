/*
 * Passes each non-null id to downstream and throws UserIDNotExistException on a null one, so
 * downstream only ever receives an Int.
 */
package app.friend

import app.exception.UserIDNotExistException
import kotlinx.coroutines.flow.FlowCollector

class FetchUserIdMapFlow(
    private val downstream: FlowCollector<Int>,
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        if (value == null) {
            throw UserIDNotExistException
        }
        downstream.emit(value)
    }
}
