/*
 * Turns the view model's loading flag on, the counterpart of the flag cleared by
 * handleLoginCompletion.
 */
package app.distance.gps

import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 用户登录流程中将加载状态置为 true
 */
suspend fun FlowCollector<*>.handleUserLoginCompleted(activity: AddDistanceActivity) {
    activity.viewModel.setLoading(true)
}
