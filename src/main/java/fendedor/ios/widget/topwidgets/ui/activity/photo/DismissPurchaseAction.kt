/*
 * Clears a stored preference flag, hides the mask, then continues the selection flow in the
 * activity.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

import preferences.PreferenceStore

class DismissPurchaseAction(val activity: AddPhotoActivity) {
    operator fun invoke() {
        PreferenceStore.putBoolean(activity.viewModel.settings.prefs, "v1_usp_fsfs", false)
        activity.viewModel.setMaskShowing(false)
        activity.proceedWithSelection()
    }
}
