/*
 * Clears the view model's debug-dialog flag when invoked, the same effect as DismissSheetAction.
 */
package app.theme

class SheetHideAction(
    private val sheet: ThemeViewModel
) : Function0<Unit> {
    override fun invoke() {
        sheet.setShowDebugDialog(false)
    }
}
