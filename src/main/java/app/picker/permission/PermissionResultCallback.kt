package app.picker.permission

import androidx.activity.result.ActivityResultCallback

/**
 * Hands the system's answer to a permission request (permission name to granted) to the
 * requester's channel, where the waiting request flow takes it.
 */
internal class PermissionResultCallback(
    private val requester: PermissionRequester
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        requester.resultChannel.trySend(result)
    }
}
