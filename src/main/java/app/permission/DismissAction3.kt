/*
 * Builds a handler that dismisses the sheet, notifies onDismiss, and reports true.
 */
package app.permission

internal fun DismissAction3(
    owner: ActionSheetDialog
): () -> Unit = {
    owner.dismissSafely()
    owner.listener?.onDismiss()
    owner.onDismissCallback?.invoke(true)
}
