/*
 * Starts the view model's dismiss flow with the Icon launch source. It then stores false for the
 * icon-guide preference key under the current user state and clears the guide flag in the view
 * model.
 */
package app.syneno

import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoViewModel
import prefs.PreferenceStore
import ad.full.LaunchSource

class ThemeDismissAction(
    private val activity: SyneNoActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.viewModel.showDismiss(LaunchSource.Icon)

        val viewModel: SyneNoViewModel = activity.viewModel
        PreferenceStore.putBoolean(viewModel.userState.value, "v1_usp_ifcoii", false)
        viewModel.setShowIconGuide(false)
    }
}
