/*
 * Reacts to each permission result: when it is granted and the device is not HarmonyOS, it
 * installs the named icon using the captured state.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import app.vivo.isHarmonyOs

class ShowRationaleAction(
    val activity: SyneNoActivity,
    val state: SyneNoViewModel.UiState,
    val itemName: String
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(granted: Boolean) {
        if (granted && !isHarmonyOs()) {
            activity.tryInstallIcon(state, itemName)
        }
    }
}
