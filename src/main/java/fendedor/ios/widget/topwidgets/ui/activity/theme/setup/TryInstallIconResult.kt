/*
 * Handles the final result of an icon install after loading ends. Success bumps a stored install
 * counter, feeds the rating manager and shows a success snackbar. Failure shows the update dialog,
 * Timeout calls onComplete, and any other result does nothing. Only Success and Failure are
 * tracked under theme_icon_result.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import analytics.Analytics
import fendedor.ios.widget.topwidgets.R
import app.widget2.ItemCategory
import app.widget2.MessageDisplay
import app.widget.domain.UpdateResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class TryInstallIconResult(
    val activity: SyneNoActivity,
    val onComplete: () -> Job,
) : suspend (UpdateResult) -> Unit {

    override suspend fun invoke(result: UpdateResult) {
        activity.viewModel.isLoading = false
        delay(50)
        when {
            result != UpdateResult.Success -> {
                when {
                    result != UpdateResult.Failure -> {
                        when {
                            result == UpdateResult.Timeout -> {
                                // The Job returned by onComplete is neither kept nor awaited here.
                                onComplete()
                            }
                        }
                    }

                    else -> {
                        val updateDialog = activity.updateDialog
                        updateDialog.showSafely(activity.supportFragmentManager)
                        Analytics.track("theme_icon_result", "fail")
                    }
                }
            }

            else -> {
                val prefs = activity.uspPrefs.prefs
                // Reads the counter with a default of 0 and stores it plus one; for example, 2
                // becomes 3, and the first success stores 1.
                val usp = prefs.getInt(0, "v1_usp_tnoii") + 1
                prefs.putInt("v1_usp_tnoii", usp, false)

                activity.ratingManager.value.tryIncrementRatingCountBaseAddEvent()

                activity.snackbarState.showSnackbar(
                    message = activity.getString(R.string.dialog_content_back_home),
                    display = MessageDisplay.Notification,
                    title = activity.getString(R.string.dialog_title_install_success),
                    notificationType = ItemCategory.Theme
                )
                Analytics.track("theme_icon_result", "success")
            }
        }
    }
}
