/*
 * A function object passed to `HomeScreen` as `updateMyTab`. It forwards the selected tab to
 * `MainViewModel.updateMyTab`.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import app.theme.MyTab

class UpdateMyTabReference(
    private val viewModel: MainViewModel
): (MyTab) -> Unit {
    override fun invoke(selectedTab: MyTab) {
        viewModel.updateMyTab(
            selectedTab
        )
    }
}
