/*
 * Waits 100 ms, then launches AddOrUpdateWidgetCoroutine in lifecycleScope with null as its second
 * argument.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 延迟设置widget
 * 延迟100ms后尝试添加或更新widget
 */
class SetWidgetDelayedFlow(
    private val activity: AddWeatherActivity,
    private val currentState: AddWeatherViewModel.UiState
) {
    suspend fun run() {
        delay(100)
        // run returns right after launching and does not wait for the add to finish.
        activity.lifecycleScope.launch {
            AddOrUpdateWidgetCoroutine(activity, null, currentState)(this)
        }
    }
}
