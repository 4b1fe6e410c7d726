/*
 * Handles the positive choice of an AskCloseDialog: it logs the click, reports false to the result
 * callback, runs onConfirm, then dismisses.
 */
package app.permission

import analytics.Analytics

class AskYesClickAction(private val owner: AskCloseDialog) : () -> Unit {
    override fun invoke() {
        Analytics.log("ask_yes_click", null)
        owner.resultCallback?.invoke(false)
        owner.onConfirm?.invoke()
        owner.dismissSafely()
    }
}
