/*
 * Notifies the sheet's dismissListener, when one is set, then dismisses the sheet.
 */
package app.permission

internal class DismissAction5(
    val sheet: CallbackDialogFragment
) : () -> Unit {
    override fun invoke() {
        if (sheet.dismissListener != null) {
            sheet.dismissListener!!.onShow()
        }
        sheet.dismissSafely()
    }
}
