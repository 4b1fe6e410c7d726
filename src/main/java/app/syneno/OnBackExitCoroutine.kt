/*
 * The published state is Shown, carrying the activity's current payload flag and the Theme2Home
 * navigation source. Publishing happens before finish, so the event goes out while the activity is
 * still open.
 */
package app.syneno

import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity
import app.eventbus.UiState
import navigation.NavigationSource

/**
 * Publishes the back event, then closes the activity.
 *
 */
class OnBackExitCoroutine(
    private val activity: SyneNoActivity,
) {
    suspend fun invokeSuspend(): Unit {
        activity.eventBus.value.publish(
            UiState.Shown(
                activity.payloadFlag.value,
                NavigationSource.Theme2Home
            )
        )
        activity.finish()
    }
}
