/*
 * Closes the dialog, then passes true to onDismissed and calls the listener's onConfirm when each
 * is set.
 */
package app.permission

class DismissAction(
    private val viewModel: WidgetSettingsDialog
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissSafely()
        viewModel.onDismissed?.invoke(true)
        viewModel.listener?.onConfirm()
    }
}
