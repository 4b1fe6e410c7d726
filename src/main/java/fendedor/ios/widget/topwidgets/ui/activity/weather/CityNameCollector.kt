/*
 * Collector that puts the first entry's path into the view model's UI state as themeWallPaper.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import entity.WallpaperEntity
import kotlinx.coroutines.flow.update

/**
 * 类型: SUSPEND
 * 作用：将首个条目的文本写入 ViewModel 状态
 */
internal class CityNameCollector(private val viewModel: AddWeatherViewModel) : suspend (List<WallpaperEntity>) -> Unit {
    override suspend fun invoke(cityNames: List<WallpaperEntity>) {
        // An empty list writes null there.
        viewModel.mutableUiState.update { state ->
            state.copy(themeWallPaper = cityNames.map { it.path }.firstOrNull())
        }
    }
}
