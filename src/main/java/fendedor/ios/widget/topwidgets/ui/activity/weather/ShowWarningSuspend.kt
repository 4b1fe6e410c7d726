/*
 * Suspending handler that shows the given message as a warning snackbar through the activity's
 * lifecycle helper. It serves as the locating-failure callback.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import app.widget2.MessageSeverity

internal class ShowWarningSuspend(
    private val activity: AddWeatherActivity
) : suspend (String) -> Unit {
    override suspend fun invoke(help: String) {
        activity.lifecycleHelper.showSnackbar(
            message = help,
            severity = MessageSeverity.Warn,
        )
    }
}
