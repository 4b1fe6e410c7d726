package app.permission

import androidx.compose.runtime.Composable

class AvatarDialogContent(
    private val owner: PhotoPickerDialog
) {
    @Composable
    operator fun invoke() {
        // Both callbacks hold the owning dialog, so they act on this instance.
        PermissionRationale(
            onConfirm = IntentForwarder( owner ),
            onDismiss = OwnerCallback( owner, 1 )
        )
    }
}
