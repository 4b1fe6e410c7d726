/*
 * After a 50 ms pause, clears the incoming share code through the view model's setShareCode.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import kotlinx.coroutines.delay

class TryShowClipboardPromptAction(private val viewModel: AldaRioViewModel) {
    suspend fun tryShowClipboardPromptAction() {
        delay(50)
        viewModel.setShareCode(null)
    }
}
