/*
 * Callable that asks the widget view model to show the debug dialog.
 */
package app.theme

internal class SetFlagTrueAction(
    private val dialogState: WidgetViewModel
) : () -> Unit {
    override fun invoke() : Unit {
        dialogState.setShowDebugDialog(true)
    }
}
