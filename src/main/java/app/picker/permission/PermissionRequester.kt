/*
 * Registers a multiple-permission launcher on an activity and hands its results over a channel
 * that permissionRequestContinuation reads for each request.
 */
package app.picker.permission

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.vivo.PermissionType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

internal class PermissionRequester(activity: ComponentActivity) {
    /**
     * With default capacity this is a rendezvous channel, so a sender suspends until a receiver
     * takes the map.
     */
    val resultChannel = Channel<Map<String, Boolean>>()
    /**
     * registerForActivityResult must run before the activity is started, so this requester has to
     * be built early in the activity's lifecycle.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionResultCallback(this)
        )

    fun launchRequestPermissionsFlow(permissionType: PermissionType): Flow<Map<String, Boolean>> =
        permissionRequestContinuation(this, permissionType, ::LaunchRequestFlowStarter)
}
