/*
 * When invoked as a no-argument callback, it starts the activity's share request with false, the
 * activity's permission helpers and a ClickAction built with 0.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import app.aldario.flow.ClickAction

class RequestDialogLambda(private val activity: AldaRioActivity) : () -> Unit {
    override fun invoke() {
        activity.shareLauncher.request(false, activity.permissionRequester, activity.permissionIntroducer, ClickAction(activity, 0))
    }
}
