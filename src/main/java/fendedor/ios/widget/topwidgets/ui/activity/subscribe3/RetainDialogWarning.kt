/*
 * Dismisses whatever the activity's dialogManager currently holds, then shows the no-trial retain
 * warning.
 */
package fendedor.ios.widget.topwidgets.ui.activity.subscribe3

import fendedor.ios.widget.topwidgets.R

import d9.LogLevel

internal suspend fun SubscribeActivity3.retainDialogWarning() {
    dialogManager.current()?.dismiss()

    val message = getString(R.string.warning_retain_no_trial)
    dialogManager.show(message, LogLevel.Warn)
}
