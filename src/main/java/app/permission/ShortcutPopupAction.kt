package app.permission

/**
 * The close button of the shortcut popup: reported as onRemove, the same as a cancel, then the
 * popup is dismissed.
 */
class ShortcutPopupAction(private val dialog: ShortcutPopupDialog) : () -> Unit {
    override fun invoke() {
        dialog.listener?.onRemove()
        dialog.dismissSafely()
    }
}
