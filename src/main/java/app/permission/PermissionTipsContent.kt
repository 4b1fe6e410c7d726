/*
 * Wires a PermissionDialogFragment into PermissionContent: any intent it reports goes to the
 * listener's onPickResult, dismissal saves and then closes the fragment, and cancelable2 is passed
 * through unchanged.
 */
package app.permission

import android.content.Intent
import androidx.compose.runtime.Composable

@Composable
fun PermissionTipsContent(owner: PermissionDialogFragment) {
    val content: (Intent) -> Unit = { intent -> owner.listener?.onPickResult(intent) }
    val onDismiss = DismissAndCloseAction(owner)
    val cancelable = owner.cancelable2
    PermissionContent(
        content,
        onDismiss,
        cancelable
    )
}
