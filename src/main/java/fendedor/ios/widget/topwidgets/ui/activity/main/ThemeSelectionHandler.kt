package fendedor.ios.widget.topwidgets.ui.activity.main

import ad.full.LaunchSource
import themedto.ThemeLiteDto

internal class ThemeSelectionHandler(
    private val callback: (ThemeLaunchTarget) -> Unit
) : (ThemeLiteDto, Int) -> Unit {
    override fun invoke(theme: ThemeLiteDto, themeIndex: Int) {
        // The launch source is always My2SyneNo, whatever theme or index is passed.
        ThemeLaunchTarget.ThemeSelection(theme, themeIndex, LaunchSource.My2SyneNo).let(
            callback
        )
    }
}
