/*
 * Clears the view model's loading flag, then logs every shareInfoFlow value from a collector
 * launched in the activity's lifecycleScope, so each call adds one more collector that runs until
 * that scope is cancelled.
 */
package app.distance.gps

import androidx.lifecycle.lifecycleScope
import logging.AppLogger
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 处理登录完成事件
 */
suspend fun FlowCollector<*>.handleLoginCompletion(activity: AddDistanceActivity, cause: Throwable?) {
    AppLogger.debug("onCompletion")
    activity.viewModel.setLoading(false)
    
    activity.viewModel.shareInfoFlow.onEach {
        AppLogger.info("shareInfo=" + it)
    }.launchIn(activity.lifecycleScope)
}
