/*
 * Reports true to the dialog's result callback, if one is set, then dismisses the dialog.
 */
package app.permission

class ConfirmYesAction(private val owner: AskCloseDialog) : () -> Unit {
    override fun invoke() {
        owner.resultCallback?.invoke(true)
        owner.dismissSafely()
    }
}
