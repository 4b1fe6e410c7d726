/*
 * Builds a handler that dismisses the sheet, then notifies its listener and three callbacks in
 * order.
 */
package app.permission

internal fun CancelAction2(
    owner: ActionSheetDialog
): () -> Unit = {
    owner.dismissSafely()
    owner.listener?.onConfirm()
    owner.onDismissCallback?.invoke(false)
    owner.onCancelCallback?.invoke()
}
