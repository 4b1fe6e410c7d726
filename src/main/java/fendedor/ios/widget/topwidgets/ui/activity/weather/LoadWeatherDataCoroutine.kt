/*
 * Loads a saved weather widget by ID into AddWeatherViewModel for editing. It pushes size, style
 * and unit through the view model, then copies coordinate and weather data into the UI state. For
 * a theme widget it reads that widget's render options and may start collecting theme settings
 * through CityNameCollector.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import androidx.lifecycle.viewModelScope
import widget.enumeration.WidgetType
import dto.JsonConfig
import dto.RenderOptions
import dto.WidgetExtraData
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import weather.dto.WeatherUnit
import widget.style.WeatherStyle

/**
 * 类型: SUSPEND
 * 作用：按 ID 加载天气组件数据并更新界面状态
 * 参数说明：
 *   1) cityId: Long - 要加载的组件 ID
 * 功能逻辑：
 *   - 读取组件实体，校验其为天气组件及对应的附加数据与样式类型
 *   - 更新组件尺寸、样式、天气单位及界面状态
 *   - 若存在主题 ID，则读取主题的渲染配置；背景含 webp 时退出
 *   - 背景的十六进制值为 0 时，订阅主题条目并更新界面状态
 *   - 过程中的异常被忽略
 */
internal class LoadWeatherDataCoroutine(
    private val viewModel: AddWeatherViewModel,
    private val cityId: Long,
) {
    suspend fun run() {
        // A failed check or any exception ends the load silently, and steps already applied stay
        // applied.
        runCatching {
            val wallpaper = checkNotNull(viewModel.cityRepository.getWidgetById(cityId))
            val data = wallpaper.style
            val weatherExtra = wallpaper.extraData
            // These checks run before any view model update, so a mismatched widget changes
            // nothing.
            check(wallpaper.type == WidgetType.Weather)
            check(weatherExtra is WidgetExtraData.WeatherWidgetExtraData)
            check(data is WeatherStyle)
            viewModel.updateWidgetSize(wallpaper.size)
            viewModel.updateWidgetStyle(data)
            // The widget's unit name wins. A null or unknown name falls back to the extra data's
            // unit, because valueOf throws on an unknown name and that is caught here.
            val toJsonUnit = runCatching { wallpaper.unitForWeatherOrDistance?.let { WeatherUnit.valueOf(it) } }.getOrNull()
            viewModel.updateWeatherUnit(toJsonUnit ?: weatherExtra.weatherUnit)
            viewModel.widgetInfo = wallpaper

            val searchWord = wallpaper.themeWidgetId
            viewModel.mutableUiState.update {
                it.copy(
                    selectedCity = weatherExtra.coordinate,
                    weatherInfo = Triple(
                        weatherExtra.currentWeather,
                        weatherExtra.hourlyWeather,
                        weatherExtra.dailyWeather
                    ),
                    isMocked = false,
                    isEdit = true,
                    isThemeWidget = searchWord != null,
                    themeWidgetID = searchWord
                )
            }

            // Widgets without a theme ID, or whose theme widget is not found, stop after the UI
            // state update.
            if (searchWord == null) return@runCatching
            val resultWallpaperEntity = viewModel.themeDatabase.getWidgetDao().getWidgetById(searchWord.toLong())
                ?: return@runCatching
            val toJsonRenderOptions = resultWallpaperEntity.config?.let {
                JsonConfig.json().decodeFromString(RenderOptions.serializer(), it)
            }
            val customTextColor = toJsonRenderOptions?.background?.contains("webp") == true
            if (customTextColor) return@runCatching
            // 背景按十六进制解析，缺省为 -1
            val colorValue = toJsonRenderOptions?.background?.toLong(16) ?: -1L

            // A null background gives -1 and a non-hex one throws in toLong, so only an exact 0
            // subscribes. Each subscription runs in viewModelScope, beyond this call.
            if (colorValue == 0L) {
                viewModel.themeDatabase.getSettingDao().observeByTheme(resultWallpaperEntity.themeId)
                    .onEach(CityNameCollector(viewModel))
                    .launchIn(viewModel.viewModelScope)
            }
        }
    }
}
