/*
 * Handles a tap on the widget tab. It does the same steps in the same order as the icon tab
 * handler: reset selectedIndex to 0, write false to the preference, hide the wallpaper guide, and
 * then select the Widget content type.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.compose.runtime.MutableIntState
import content.ContentType
import preferences.PreferenceStore

private class WidgetTabClickHandler(
    private val viewModel: SyneNoViewModel,
    private val selectedIndex: MutableIntState
) : () -> Unit {

    override fun invoke() {
        selectedIndex.intValue = 0
        PreferenceStore.putBoolean(viewModel.userState.prefs, "v1_usp_ifcoii", false)
        viewModel.setShowWallpaperGuide(false)
        viewModel.selectContentType(ContentType.Widget)
    }
}
