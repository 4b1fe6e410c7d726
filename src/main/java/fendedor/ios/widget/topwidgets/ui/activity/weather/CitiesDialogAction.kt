/*
 * Subscribes to the view model's messages and shows each as a warning snackbar.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

class CitiesDialogAction(
	private val activity: AddWeatherActivity,
) : () -> Unit {
	override fun invoke() {
		activity
			.getViewModel()
			.collectMessages {
				ShowWarningCoroutine(activity)(it)
			}
	}
}
