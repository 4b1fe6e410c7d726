/*
 * Reacts to a lifecycle event by calling the activity view model's onCreated, whatever the event.
 */
package app.activity.coroutines

import androidx.lifecycle.Lifecycle
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2

class DialogFlowSubscriber(private val activity: MainActivity2) {

    suspend operator fun invoke(event: Lifecycle.Event) {
        activity.mainViewModel.onCreated()
    }
}
