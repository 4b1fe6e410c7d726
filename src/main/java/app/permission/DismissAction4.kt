/*
 * Dismisses the owner first, then returns onGranted's onConfirm result, or null when onGranted is
 * null.
 */
package app.permission

class DismissAction4(private val owner: PermissionActivity) : () -> Unit? {
    override fun invoke(): Unit? {
        owner.dismiss()
        return owner.onGranted?.onConfirm()
    }
}
