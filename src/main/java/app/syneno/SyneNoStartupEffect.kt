/*
 * Runs startup steps in a fixed order. It resets the rating manager's counter and then tries to
 * bump the rating count held in the activity's rating state. If the view model asks for the guide,
 * it opens a PermissionDialog with its two actions and stores a true flag in the rating manager's
 * preferences. Last, it suspends while a welcome toast is shown.
 */
package app.syneno

import app.activity.coroutines.BooleanPassThrough
import app.activity.coroutines.SetupCallbackHandler
import app.permission.PermissionDialog
import app.shortcut.PreferenceStore
import app.widget2.MessageDisplay
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity

internal suspend fun SyneNoStartupEffect(activity: SyneNoActivity) {
    // SyneNoFinishEffect offers the rating prompt only when counter() is 1, so the reset here
    // starts that count over.
    activity.ratingManager().resetCounter()
    activity.ratingState.value.tryIncrementRatingCount()
    val viewModel = activity.viewModel()
    if (viewModel.shouldShowGuide()) {
        val dialog = PermissionDialog()
        dialog.primaryAction = SetupCallbackHandler(activity, 1)
        dialog.secondaryAction = BooleanPassThrough()
        dialog.showDialog(activity.supportFragmentManager)
        // The flag is written as soon as showDialog is called, whichever action the user later
        // picks.
        PreferenceStore.saveBoolean(activity.ratingManager().prefs, "v1_usp_hmwox", true)
    }
    activity.snackbarHost.showSnackbar(
        message = activity.getString(R.string.theme_setup_welcome),
        displayMode = MessageDisplay.Toast,
    )
}
