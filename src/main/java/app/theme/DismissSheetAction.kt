/*
 * Clears the view model's debug-dialog flag; ThemeDialogCallback passes it as the dialog's dismiss
 * callback.
 */
package app.theme

class DismissSheetAction(
    private val sheet: ThemeViewModel
) : Function0<Unit> {
    override fun invoke() {
        sheet.setShowDebugDialog(false)
    }
}
