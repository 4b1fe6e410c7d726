/*
 * Fires any pending confirm once, clears it, and dismisses the dialog.
 */
package app.permission

internal fun DismissDialogAction(dialog: ExplainDialogAllowAction): () -> Unit = {
    dialog.onConfirm?.onConfirm()
    dialog.onConfirm = null
    dialog.dismiss()
}
