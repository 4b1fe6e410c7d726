/*
 * Renders the picker dialog's permission content, where Allow goes through IntentForwarder for the
 * owner.
 */
package app.permission

import androidx.compose.runtime.Composable

class AvatarDialogContent(
    private val owner: PhotoPickerDialog
) {
    @Composable
    operator fun invoke() {
        PermissionContent(
            onAllowClicked = IntentForwarder( owner ),
            onCloseClicked = { owner.listener?.onClose(); owner.dismiss() },
            showSettings = false
        )
    }
}
