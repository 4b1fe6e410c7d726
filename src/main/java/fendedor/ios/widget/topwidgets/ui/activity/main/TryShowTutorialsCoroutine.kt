/*
 * Shows the Tutorials dialog and logs an autopop analytics event when the tutorial store's state
 * is 1, and otherwise shows UserGuide. Either dialog goes through viewModel.showDialog.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import analytics.Analytics
import fendedor.ios.widget.topwidgets.ui.activity.main.MainViewModel.DialogType

class TryShowTutorialsCoroutine(
    private val viewModel: MainViewModel
) {

    suspend operator fun invoke() {
        (DialogType.Tutorials.takeIf { viewModel.tutorialStore.state() == 1 }
            ?.also { Analytics.logEvent("home_guide_click", "autopop") }
            ?: DialogType.UserGuide)
            .also(viewModel::showDialog)
    }
}
