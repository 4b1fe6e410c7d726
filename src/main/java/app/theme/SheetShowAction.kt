/*
 * Sets the view model's debug-dialog flag to true, the counterpart of SheetHideAction.
 */
package app.theme

class SheetShowAction(
    private val viewModel: ThemeViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.setShowDebugDialog(true)
    }
}
