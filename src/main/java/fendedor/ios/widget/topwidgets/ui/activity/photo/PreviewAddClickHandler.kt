/*
 * Saves the widget from the current state in the background, then logs add, size and interval
 * analytics keyed by widget type, size, photo type and style.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

import androidx.lifecycle.lifecycleScope
import refresh.RefreshInterval
import kotlinx.coroutines.launch
import app.activity.coroutines.WidgetRoutes
import analytics.Analytics

class PreviewAddClickHandler(private val activity: AddPhotoActivity) {
    operator fun invoke() {
        // One state snapshot feeds both the save and the analytics, so both see the same values.
        val state = activity.viewModel.state.value
        activity.lifecycleScope.launch {
            AddOrUpdatePhotoContinuation(activity, state).invoke()
        }
        // Analytics
        val widgetType = activity.navigationTarget.name.lowercase()
        val finalWidgetSize = state.widgetSize
        val tAnalytics = activity.defaultWidgetStyle
        val cacheKey = WidgetRoutes.buildCacheKey(widgetType, finalWidgetSize, activity.defaultPhotoType, tAnalytics)
        Analytics.logEvent("preview_add_click", cacheKey)
        if (state.isWidgetSizeChanged) {
            Analytics.logEvent("preview_size_click", cacheKey)
        }
        if (state.isRefreshIntervalChanged) {
            Analytics.logEvent("photo_interval_click", null)
            // The when lists every interval with no else branch, so a new interval fails to
            // compile until it gets a key here.
            val intervalKey = when (state.refreshInterval) {
                RefreshInterval.FastRefresh -> "1m"
                RefreshInterval.VeryFast -> "5m"
                RefreshInterval.Fast -> "30m"
                RefreshInterval.Normal -> "1h"
                RefreshInterval.Slow -> "6h"
            }
            Analytics.logEvent("photo_interval_done", intervalKey)
        }
    }
}
