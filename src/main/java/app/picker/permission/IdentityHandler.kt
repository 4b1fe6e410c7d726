/*
 * Returns the given flow unchanged, acting as a no-op flow transform.
 */
package app.picker.permission

import kotlinx.coroutines.flow.Flow

object IdentityHandler : (Flow<*>) -> Flow<*> {
    override fun invoke(flow: Flow<*>): Flow<*> {
        return flow
    }
}
