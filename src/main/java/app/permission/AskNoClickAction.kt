/*
 * Handles the negative choice of an AskCloseDialog: it logs the click, runs the cancel hook,
 * reports false, then dismisses.
 */
package app.permission

import analytics.Analytics

class AskNoClickAction(private val owner: AskCloseDialog) : () -> Unit {
    override fun invoke() {
        Analytics.log("ask_no_click", null)
        owner.onCancelAction?.invoke()
        owner.resultCallback?.invoke(false)
        owner.dismissSafely()
    }
}
