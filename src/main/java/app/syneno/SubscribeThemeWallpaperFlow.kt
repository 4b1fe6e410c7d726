/*
 * Forwards every value of the theme DAO's observeById flow for one wallpaper id to the collector.
 */
package app.syneno

import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class SubscribeThemeWallpaperFlow(val viewModel: SyneNoViewModel) {
    suspend operator fun FlowCollector<Any?>.invoke(wallpaperId: Any?) {
        // Throws unless the id is a Number.
        val flow = viewModel.themeDatabase.themeDao().observeById((wallpaperId as Number).toLong())
        emitAll(flow)
    }
}
