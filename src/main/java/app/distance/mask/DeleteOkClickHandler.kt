/*
 * Logs distance_delete_ok_click with no parameters, then runs onClick.
 */
package app.distance.mask

import analytics.Analytics

class DeleteOkClickHandler(
    val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("distance_delete_ok_click", null)
        onClick()
    }
}
