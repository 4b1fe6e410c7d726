/*
 * Shows one dialog on the main activity, chosen by a dialog type, and wires each dialog's Boolean
 * outcome back to activity.dismissDialogs. Types come in pairs that open the same dialog. The
 * consent type shows the shared form held by ConsentFormManager and reports show or fail to that
 * manager's listener. For the USP opt-out and rating types, it also records reminder counts once
 * the dialog is shown.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import app.activity.coroutines.AskFeedbackAction
import app.activity.coroutines.BooleanCallbackAdapter
import app.activity.coroutines.BooleanDelegate
import app.activity.coroutines.BooleanPassThrough
import app.activity.coroutines.MainConsentHost
import app.activity.coroutines.DispatchLambda
import app.activity.coroutines.RequestAdFlowAction
import app.activity.coroutines.SetupCallbackHandler
import app.activity.coroutines.UserGuideLauncher
import app.consent.ConsentHelper
import crash.CrashReporter
import app.permission.ActionSheetDialog
import app.permission.AskCloseDialog
import app.permission.PermissionDialog
import app.permission.WidgetSettingsDialog
import privacy.ConsentFormManager
import privacy.FormDismissListener

class DialogDisplay(
    private val activity: MainActivity2,
    private val dialogType: MainViewModel.DialogType?,
) {
    fun show() {
        // Busy is set before branching, so even the fallback path goes through it before
        // dismissDialogs(false).
        activity.mainViewModel.setBusy(true)
        when (dialogType) {
            MainViewModel.DialogType.WidgetSettings, MainViewModel.DialogType.Tutorials -> {
                // WidgetSettings and Tutorials open the same dialog, and its Boolean result goes
                // straight to dismissDialogs.
                val dialog = WidgetSettingsDialog.newInstance(
                    BooleanCallbackAdapter { activity.dismissDialogs(it) }
                )
                dialog.show(activity.supportFragmentManager, activity.dialogTag)
            }
            MainViewModel.DialogType.ActionSheet, MainViewModel.DialogType.UserGuide -> {
                // ActionSheet and UserGuide share this sheet, whose tutorials entry asks the view
                // model for the Tutorials dialog.
                ActionSheetDialog.create(
                    BooleanDelegate { activity.dismissDialogs(it) },
                    TutorialsClickListener(activity),
                    UserGuideLauncher(activity),
                ).showSafely(activity.supportFragmentManager)
            }
            MainViewModel.DialogType.Permission, MainViewModel.DialogType.NotificationRationale -> {
                val onConfirm = DispatchLambda(0, activity)
                val onResult = BooleanPassThrough { activity.dismissDialogs(it) }
                val dialog = PermissionDialog()
                dialog.onIntent = onConfirm
                dialog.onResult = onResult
                dialog.showSafely(activity.supportFragmentManager)
            }
            MainViewModel.DialogType.AppUpgrade -> {
                // The upgrade view model shows its own dialog and passes the result to
                // dismissDialogs.
                activity.upgradeViewModel.launchWhats(activity) { activity.dismissDialogs(it) }
            }
            MainViewModel.DialogType.Consent -> {
                val consentCallback = MainConsentHost(activity)
                // When consent is disabled, this branch shows nothing.
                if (ConsentHelper.enabled) {
                    ConsentHelper.consentForm = consentCallback
                    val formManager = ConsentFormManager.getInstance()
                    val applicationContext = activity.applicationContext
                    try {
                        val form = formManager.form
                        // A form that is not loaded yet is reported to the listener as a failure.
                        if (form != null) {
                            formManager.listener?.onShow()
                            form.show(activity, FormDismissListener(formManager, applicationContext))
                        } else {
                            formManager.listener?.onFail()
                        }
                    } catch (e: Throwable) {
                        CrashReporter.getInstance()
                        CrashReporter.record(e)
                        val listener = formManager.listener
                        if (listener != null) {
                            e.message
                            listener.onFail()
                        }
                    }
                }
            }
            MainViewModel.DialogType.ConsentForm -> activity.showConsentDialog { activity.dismissDialogs(it) }
            // Both types show the same close dialog: confirm runs the ad-flow action, cancel asks
            // for feedback, and the result callback forwards to dismissDialogs.
            MainViewModel.DialogType.UspOptOut, MainViewModel.DialogType.Rating -> {
                val onResult: (Boolean) -> Unit = { activity.dismissDialogs(it) }
                val onConfirm = RequestAdFlowAction(activity, onResult)
                val onFeedback = AskFeedbackAction(activity)
                val onDismiss = SetupCallbackHandler(0, onResult)
                val dialog = AskCloseDialog()
                dialog.onConfirm = onConfirm
                dialog.onCancelAction = onFeedback
                dialog.resultCallback = onDismiss
                dialog.showSafely(activity.supportFragmentManager)
                // store how many times this dialog has been shown
                val uspPrefs = activity.uspPrefs
                // The reminder count is raised after the dialog is shown, for either type, so a
                // stored 2 becomes 3.
                val shownCount = uspPrefs.getOptOutReminderCount() + 1
                uspPrefs.prefs.putInt("v1_usp_tnosr", shownCount, true)
                // The rating count is lowered each time this dialog opens, whichever of the two
                // types asked for it.
                activity.ratingManagerLazy.value.decrementRatingCount()
            }
            else -> {
                // A null dialogType or any type not listed above shows nothing and completes with
                // false.
                activity.dismissDialogs(false)
            }
        }
    }
}
