/*
 * Shows the given text as a warning snackbar through the activity's lifecycle helper.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import app.widget2.MessageSeverity

class ShowWarningCoroutine(
	private val activity: AddWeatherActivity,
) {
	suspend operator fun invoke(cityName: String) {
		activity
			.lifecycleHelper
			.showSnackbar(
				message = cityName,
				severity = MessageSeverity.Warn,
			)
	}
}
