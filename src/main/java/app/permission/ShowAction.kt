/*
 * Builds a handler that dismisses the permission dialog and reports true to onResult.
 */
package app.permission

internal fun ShowAction(
    owner: PermissionDialog
) = {
    owner.dismissSafely()
    owner.onResult?.invoke(true)
}
