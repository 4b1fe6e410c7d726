/*
 * Turns one multiple-permission request into a flow. Each collection starts the launcher, runs
 * requestBlock and forwards the first result that arrives on the requester's channel.
 */
package app.picker.permission

import app.vivo.PermissionType
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.zip

internal fun permissionRequestContinuation(
    requester: PermissionRequester,
    permissionType: PermissionType,
    requestBlock: suspend () -> Unit
): Flow<Map<String, Boolean>> = callbackFlow {
    // Zipping with a one-element flow forwards a single result and then ends. The outer flow stays
    // open because awaitClose has no close call.
    flowOf(Unit).zip(
        requester.resultChannel.receiveAsFlow()
    ) { _, result ->
        trySend(result)
    }
        .launchIn(this)
    requester.permissionLauncher.launch(permissionType.permissions)
    requestBlock()
    awaitClose { }
}
