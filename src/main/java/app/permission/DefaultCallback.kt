/*
 * A no-op callback for slots that take a () -> Unit, such as PermissionTips' onConfirm.
 */
package app.permission

object DefaultCallback : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
