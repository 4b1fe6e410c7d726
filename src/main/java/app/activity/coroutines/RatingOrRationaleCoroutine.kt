/*
 * Reports whether a prompt is covered. It returns true at once if the rating was already shown. It
 * also returns true after showing the notification rationale and setting a preference flag when
 * the drawer should show. Otherwise it returns false.
 */
package app.activity.coroutines

import fendedor.ios.widget.topwidgets.ui.activity.main.MainViewModel
import preferences.PreferenceStore

class RatingOrRationaleCoroutine(private val viewModel: MainViewModel) {
    suspend operator fun invoke(): Boolean {
        if (viewModel.hasRatingShown()) {
            return true
        }

        if (viewModel.shouldShowNotificationDrawer()) {
            viewModel.showRationale(MainViewModel.Rationale.NotificationRationale).also {
                PreferenceStore.putBoolean(viewModel.settings, "v1_usp_hmwox", true)
                return true
            }
        }

        return false
    }
}
