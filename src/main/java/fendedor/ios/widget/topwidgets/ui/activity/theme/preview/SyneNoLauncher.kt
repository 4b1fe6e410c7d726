/*
 * Opens SyneNoActivity for a theme id, marking ThemePreview as the source and passing abTestTab
 * from the view model's current state.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity

class SyneNoLauncher(private val activity: ThemePreviewActivity) : (Long) -> Unit {
    override fun invoke(themeId: Long) {
        val source = SyneNoActivity.From.ThemePreview
        val state = activity.viewModel.state.value
        val abTestTab = state.abTestTab
        SyneNoActivity.start(activity, themeId, source, abTestTab)
    }
}
