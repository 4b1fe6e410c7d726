/*
 * Shows the location rationale dialog and turns its buttons into PermissionResult values on the
 * caller's channel. Positive, negative and cancel all send false. The neutral button dismisses the
 * dialog, starts a permission request and forwards each of its results. The producer stays open in
 * awaitClose until the channel closes.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import dialog.RationalDialogListener
import analytics.Analytics
import util.PrefUtils
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 定位权限说明对话框的回调流转换
 * 将权限说明对话框的回调转换为Flow
 */
class LocationRationalDialogFlow(
    private val activity: AddWeatherActivity
) {
    suspend fun ProducerScope<WeatherSearchResult>.run() {
        val listener = object : RationalDialogListener {
            override fun onPositiveClick() {
                trySend(WeatherSearchResult.PermissionResult(false))
            }

            override fun onNegativeClick() {
                trySend(WeatherSearchResult.PermissionResult(false))
            }

            override fun onNeutralClick() {
                Analytics.logEvent("weather_popup_continue", "set")
                activity.addressState.value.dismissSafely()
                // The request flow is collected in the producer scope, so its collection stops
                // when the channel closes.
                activity.requestLocationPermission()
                    .onEach { trySend(WeatherSearchResult.PermissionResult(it)) }
                    .launchIn(this@run)
            }

            override fun onCancel() {
                trySend(WeatherSearchResult.PermissionResult(false))
            }

            override fun onDismiss() {
                // Dismissal only logs an event and sends no result.
                Analytics.logEvent("weather_popup_close", "set")
            }
        }
        
        Analytics.logEvent("weather_popup_show", "set")
        // This flag is set to false each time, just before the dialog is shown.
        PrefUtils.putBoolean(activity.usp.value.preferences, "v1_usp_tssolpr", false)
        activity.addressState.value.apply {
            setRationalDialogListener(listener)
            show(activity.supportFragmentManager)
        }
        
        awaitClose()
    }
}
