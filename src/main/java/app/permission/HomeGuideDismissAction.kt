/*
 * Builds a handler that dismisses the sheet, notifies the listener and callbacks, then logs an
 * analytics event.
 */
package app.permission

import analytics.Analytics

internal fun HomeGuideDismissAction(
    owner: ActionSheetDialog
) = {
    owner.dismissSafely()
    owner.listener?.onSecondaryAction()
    owner.onDismissCallback?.invoke(false)
    owner.onConfirmCallback?.invoke()
    Analytics.track("home_guide_click", "addpop")
}
