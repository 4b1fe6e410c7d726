/*
 * Tells dialogListener onOpen, if a listener is set, and then dismisses the owner.
 */
package app.permission

class OnDismissAction(
    private val owner: AvatarEditDialog
) : () -> Unit {
    override fun invoke() {
        owner.dialogListener?.onOpen()
        owner.dismiss()
    }
}
