/*
 * Callable that refreshes the given AddDistanceActivity whenever it is invoked.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

class ActivityRefreshReference(
    private val activity: AddDistanceActivity
) : () -> Unit {
    override operator fun invoke() {
        activity.refresh()
    }
}
