/*
 * Resets the PermissionDialog's state, then reports true through its optional onResult callback.
 */
package app.permission

class OnSuccessCallback(private val owner: PermissionDialog) : () -> Unit {
    override fun invoke() {
        owner.resetState()
        owner.onResult?.invoke(true)
    }
}
