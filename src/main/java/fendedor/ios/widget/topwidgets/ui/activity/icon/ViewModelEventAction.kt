/*
 * Hands each event from CustomIconSetupViewModel to CustomIconSetupActivity: one icon, all icons
 * as a new ArrayList, or a confirmation for the locked part that carries its failure callback.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon

import kotlin.coroutines.Continuation

/** Acts on the setup view model's events. */
class ViewModelEventAction(
    private val activity: CustomIconSetupActivity,
    private val continuation: Continuation<*>?,
) : suspend (CustomIconSetupViewModel.Event) -> Unit {
    override suspend fun invoke(event: CustomIconSetupViewModel.Event) {
        // The when covers every case of the sealed Event, so adding an event type means adding a
        // branch here.
        when (event) {
            is CustomIconSetupViewModel.Event.Install -> activity.installIcon(event.icon)
            is CustomIconSetupViewModel.Event.InstallAll -> activity.installIcons(ArrayList(event.icons))
            is CustomIconSetupViewModel.Event.ConfirmInstall -> activity.confirmInstall(event.theme, event.type, event.onFail)
        }
    }
}
