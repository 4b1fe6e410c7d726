/*
 * Loads a theme widget by id into the add-weather UI state, copying its size and weather style and
 * marking it as a theme widget. It then decodes the widget's render config and checks its
 * background. Only a background that parses as hex zero starts observing the theme's settings, and
 * each emission writes the first entry's path into themeWallPaper.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import androidx.lifecycle.viewModelScope
import dto.JsonConfig
import dto.RenderOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import widget.style.WeatherStyle
import entity.WallpaperEntity

/**
 * 加载天气 Widget 主题数据
 */
class LoadThemeDataCoroutine(
	private val viewModel: AddWeatherViewModel,
	private val cityId: Long,
) {
	/**
	 * Replaces the search word with the first city's name from each list; an empty list sets
	 * null.
	 */
	private class CityNameUpdate(
		private val viewModel: AddWeatherViewModel,
	) {
		suspend operator fun invoke(cityList: List<WallpaperEntity>) {
			// An empty list yields null for themeWallPaper.
			val names = cityList.map(WallpaperEntity::path)
			viewModel.mutableUiState.update {
				it.copy(
					themeWallPaper = names.firstOrNull()
				)
			}
		}
	}

	suspend operator fun invoke(scope: CoroutineScope) {
		// With no widget for the id, the UI state is left unchanged.
		val widget = viewModel.themeDatabase.getWidgetDao().getWidgetById(cityId) ?: return
		viewModel.mutableUiState.update {
			it.copy(
				widgetSize = widget.size,
				widgetStyle = (widget.style as WeatherStyle),
				isThemeWidget = true,
				themeWidgetID = cityId.toString()
			)
		}
		val view = viewModel.themeDatabase.getWidgetDao().getWidgetById(cityId)
		val background = view
			?.config
			?.let {
				JsonConfig.json().decodeFromString(RenderOptions.serializer(), it)
			}
			?.background

		// A webp background ends loading here, so no settings are observed.
		if (background?.endsWith("webp") == true) {
			return
		}
		// 背景值按十六进制解析，为 0 时才加载主题数据
		if (
			(background?.toLong(16) ?: -1L) == 0L
		) {
			// Collection runs in viewModelScope, so it keeps updating after this call returns.
			viewModel.themeDatabase.getSettingDao()
				.observeByTheme(widget.themeId)
				.onEach { CityNameUpdate(viewModel)(it) }
				.launchIn(viewModel.viewModelScope)
		}
	}
}
