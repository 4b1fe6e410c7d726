/*
 * Runs the owner's onDismissCallback, which is NoOpAction by default.
 */
package app.permission

class OnConfirmAction(
    private val owner: AvatarEditDialog
) : () -> Unit {
    override fun invoke() {
        owner.onDismissCallback.invoke()
    }
}
