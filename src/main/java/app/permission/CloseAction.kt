package app.permission

/**
 * Dismisses the guide, then calls onTertiary if a popup handle is set.
 */
internal fun CloseAction(
    owner: PermissionGuideDialog
) = {
    owner.dismissSafely()
    owner.popupHandle?.onTertiary()
}
