/*
 * No-argument callback that asks the activity's permissionLauncher to refresh each time it is
 * invoked.
 */
package app.distance.gps

import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity

/**
 * 调用权限启动器的 refresh
 */
class WidgetRefreshAction(
    private val activity: AddDistanceActivity
) : () -> Unit {
    override fun invoke() {
        activity.permissionLauncher.refresh()
    }
}
