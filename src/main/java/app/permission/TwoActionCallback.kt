/*
 * Contract with two handlers, one to confirm and one to dismiss.
 */
package app.permission

interface TwoActionCallback {
    fun onConfirm()
    fun onDismiss()
}
