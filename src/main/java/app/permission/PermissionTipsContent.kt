package app.permission

import androidx.compose.runtime.Composable

@Composable
fun PermissionTipsContent(owner: MapViewModel) {
    val content = Q.d0_2(owner, 2)
    // Closing reports save to the listener first, then dismisses the owner.
    val onDismiss = DismissAndCloseAction(owner)
    val cancelable = owner.cancelable2
    PermissionContent(
        content,
        onDismiss,
        cancelable
    )
}
