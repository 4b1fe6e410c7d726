/*
 * Suspend callable returning the view model's answer on whether to show the notification drawer.
 */
package app.activity.coroutines

import fendedor.ios.widget.topwidgets.ui.activity.main.MainViewModel

class NotificationDrawerContinuation(private val viewModel: MainViewModel) {
    suspend operator fun invoke(): Boolean {
        return viewModel.shouldShowNotificationDrawer()
    }
}
