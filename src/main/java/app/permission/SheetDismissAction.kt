/*
 * Works as a plain function: it notifies the optional dismiss listener first, then dismisses the
 * sheet.
 */
package app.permission

import app.bottomsheet.ui.ComposeBottomSheetFragment

class SheetDismissAction(private val sheet: ComposeBottomSheetFragment) : () -> Unit {
    override fun invoke() {
        sheet.dismissListener?.onDismiss()
        sheet.dismissSafely()
    }
}
