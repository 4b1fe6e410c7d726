/*
 * Calls the owner's listener onSave, if a listener is set, then dismisses the owner.
 */
package app.permission

class DismissAndCloseAction(private val owner: PermissionDialogFragment) : () -> Unit {
    override fun invoke() {
        owner.listener?.onSave()
        owner.dismiss()
    }
}
