/*
 * Close callback that dismisses the host fragment, then notifies its view model if present.
 */
package app.widget2

class ClosePanelAction(private val host: WheelPickerFragment) : Function0<Unit> {
    override fun invoke() {
        host.dismissSafely()
        host.viewModel?.onClose()
    }
}
