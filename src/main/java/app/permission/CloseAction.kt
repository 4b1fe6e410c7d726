/*
 * Builds a handler that dismisses the guide dialog, then fires popupHandle's tertiary callback.
 */
package app.permission

internal fun CloseAction(
    owner: PermissionGuideDialog
): () -> Unit = {
    owner.dismissSafely()
    owner.popupHandle?.onTertiary()
}
