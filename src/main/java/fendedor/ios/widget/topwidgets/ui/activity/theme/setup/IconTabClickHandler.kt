/*
 * Handles a tap on the icon tab. Each tap sets the shared selected index back to 0, writes false
 * to a boolean preference, hides the wallpaper guide, and then switches the view model's content
 * type to Icon, in that order.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.compose.runtime.MutableIntState
import content.ContentType
import preferences.PreferenceStore

private class IconTabClickHandler(
    private val viewModel: SyneNoViewModel,
    private val selectedIndex: MutableIntState,
) : () -> Unit {

    override fun invoke() {
        selectedIndex.intValue = 0
        PreferenceStore.putBoolean(viewModel.userState.prefs, "v1_usp_ifcoii", false)
        viewModel.setShowWallpaperGuide(false)
        viewModel.selectContentType(ContentType.Icon)
    }
}
