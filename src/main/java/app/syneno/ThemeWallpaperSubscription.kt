/*
 * Forwards the wallpaper DAO's observeByTheme stream for the given id into the collector. Each
 * list it emits reaches the collector, and the call suspends until that flow ends.
 */
package app.syneno

import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun subscribeThemeWallpaper(
    viewModel: SyneNoViewModel,
    collector: FlowCollector<List<entity.WallpaperEntity>>,
    wallpaperId: Long
) {
    collector.emitAll(
        viewModel.themeDatabase.wallpaperDao()
            .observeByTheme(wallpaperId)
    )
}
