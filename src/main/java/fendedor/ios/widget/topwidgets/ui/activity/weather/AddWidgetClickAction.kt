/*
 * Decides what a click on the add button does, based on one snapshot of the view model's UI state.
 * The possible outcomes are the free path, an early exit, the subscription screen, a reward ad, or
 * a direct widget add followed by analytics events. The branches are checked in order, so the
 * first matching condition wins. Only the free path reaches the add coroutine and the logging
 * below.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.activity.coroutines.WidgetRoutes
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.WeatherStyle
import analytics.Analytics
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity
import kotlinx.coroutines.launch

/**
 * 添加widget按钮点击Action
 * 处理widget添加的各种逻辑，包括广告、VIP检查等
 */
class AddWidgetClickAction(
    private val activity: AddWeatherActivity
) : () -> Unit {
    override fun invoke() {
        // The state is read once, so every branch and event below sees the same snapshot even if
        // the state flow changes meanwhile.
        val currentState = activity.viewModel.uiState.value
        val styleWeather = activity.widgetStyle.label().lowercase()
        
        // A small Weather3 widget, an add already in progress, or a VIP user skips all gating. For
        // example, a VIP user with a remote widget id still falls through to the add.
        if (((currentState.widgetSize == WidgetSize.SMALL) && (currentState.widgetStyle == WeatherStyle.Weather3))
            || (currentState.addingWidget)
            || (currentState.isVip)
        ) {
            // 免广告
        } else if (currentState.remoteAppWidgetId != -1) {
            // Outside the free cases, any remote widget id other than -1 ends the click with no
            // add and no events.
            return
        } else if (currentState.isVipOnlyEnabled) {
            // vip独享
            val intent = Intent(activity, SubscribeActivity::class.java)
            intent.putExtra("SubscribeActivity", "WEATHER")
            activity.startActivity(intent)
            return
        } else if (currentState.isRewardAdEnabled && !currentState.isRewarded) {
            // 激励广告
            Analytics.logEvent("ad_reward_add_click", null)
            // The reward flow runs in activityScope and is left to perform the add itself, so this
            // branch logs nothing more.
            activity.activityScope.launch {
                IsSetWidgetAvailableFlow(activity, currentState).run()
            }
            return
        }
        
        // 启动widget添加流程
        activity.lifecycleScope.launch {
            // The add is launched before the events below, which are logged without waiting for it
            // to finish.
            AddOrUpdateWidgetCoroutine(activity, null, currentState)(this)
        }
        
        val params = WidgetRoutes.buildCacheKey(styleWeather, currentState.widgetSize, WidgetType.Weather, currentState.widgetStyle)
        Analytics.logEvent("preview_add_click", params)

        if (currentState.isSelectedCityChanged) {
            Analytics.logEvent("weather_setlocation_click", null)
            // Falls back to the view model's default city name when no city is selected.
            val city = currentState.selectedCity?.cityName ?: AddWeatherViewModel.defaultCity.cityName
            Analytics.logEvent("weather_setlocation_done", city)
        }
        
        if (currentState.isWidgetSizeChanged) {
            Analytics.logEvent("preview_size_click", params)
        }
        
        if (currentState.isWeatherUnitChanged) {
            Analytics.logEvent("weather_temp_click", null)
        }
    }
}
