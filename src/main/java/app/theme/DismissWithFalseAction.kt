/*
 * Invoking it calls setShowDebugDialog(false) on the held WidgetViewModel.
 */
package app.theme

private class DismissWithFalseAction(
    private val widgetState: WidgetViewModel
) {
    operator fun invoke() {
        widgetState.setShowDebugDialog(false)
    }
}
