/*
 * Builds and saves a weather widget from the add-weather screen state. It updates the widget the
 * view model is editing, or creates a new one if there is none. Both paths first set isEdit in the
 * UI state. They swap in mock current weather when a debug DTO is present, and save the weather
 * extra data through the repo adapter before passing the widget to the activity. In create mode,
 * weather cached in the DAO for the same city is reused when it is not older than the weather just
 * resolved.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import app.addfriend.WeatherDebugDto
import dto.JsonConfig
import dto.MyWidgetDto
import dto.WidgetExtraData
import widget.enumeration.WidgetType
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.event.mapper.EventMapper
import mock.MockWeather
import weather.dto.CurrentWeather
import app.jalrerex.WeatherInfoEntity

/**
 * 添加或更新天气 Widget
 */
class AddOrUpdateWidgetCoroutine(
	private val activity: AddWeatherActivity,
	private val debugDto: WeatherDebugDto?,
	private val uiState: AddWeatherViewModel.UiState,
) {

	/**
	 * 组装天气数据：缓存数据不比当前天气旧时沿用缓存，否则用当前 uiState 填充
	 */
	private fun resolveExtra(
		cached: WeatherInfoEntity?,
		resolved: CurrentWeather,
	): WidgetExtraData.WeatherWidgetExtraData {
		// Cached JSON is decoded, then dropped if its utcTime is earlier than the resolved one.
		// For example, cached 10:00 against resolved 11:00 is rebuilt, while equal times keep the
		// cache.
		val editExtra = cached?.extraData
			?.let {
				JsonConfig.json().decodeFromString(WidgetExtraData.WeatherWidgetExtraData.serializer(), it)
			}
			?.takeUnless { it.currentWeather.utcTime < resolved.utcTime }

		if (editExtra != null) {
			return editExtra
		}
		// Reads the view model's live state, not the uiState passed in; the mock flag comes
		// from the uiState passed in, as in edit mode.
		val state = activity.viewModel.uiState.value
		return WidgetExtraData.WeatherWidgetExtraData(
			coordinate = state.selectedCity ?: AddWeatherViewModel.defaultCity,
			weatherUnit = state.weatherUnit,
			currentWeather = resolved,
			hourlyWeather = state.weatherInfo.second,
			dailyWeather = state.weatherInfo.third,
		).also { it.isMock = uiState.isMocked }
	}

	suspend operator fun invoke(scope: CoroutineScope) {
		activity.viewModel.mutableUiState.update {
			it.copy(isEdit = true)
		}
		// A non-null widgetInfo selects the edit branch, and null selects create.
		val existingWidget = activity.viewModel.widgetInfo

		when {
			// 编辑模式：更新已有 Widget
			existingWidget != null -> {
				// 存在调试 DTO 时替换当前天气
				val rebuiltCurrent =
					if (debugDto != null) {
						// Only the currentWeather field is replaced, so city id and the other
						// fields of the first element are kept.
						uiState.weatherInfo.first
							.copy(
								currentWeather = MockWeather.create(null)
							)
					} else {
						uiState.weatherInfo.first
					}
				val weatherDataDto = WidgetExtraData.WeatherWidgetExtraData(
					coordinate = uiState.selectedCity ?: AddWeatherViewModel.defaultCity,
					weatherUnit = uiState.weatherUnit,
					currentWeather = rebuiltCurrent,
					hourlyWeather = uiState.weatherInfo.second,
					dailyWeather = uiState.weatherInfo.third,
				).apply {
					isMock = uiState.isMocked
				}

				// Nanoseconds are cleared so the stored update time has whole-second precision.
				val now = OffsetDateTime.now().withNano(0)

				val updatedWidget = existingWidget.copy(
					style = uiState.widgetStyle,
					size = uiState.widgetSize,
					extraData = weatherDataDto,
					updateTime = now,
					unitForWeatherOrDistance = uiState.weatherUnit.name,
				)
				// The weather row is keyed by the extra data's id and saved before the widget is
				// updated.
				activity.repoAdapter.value
					.updateWeather(
						weatherDataDto.id, weatherDataDto
					)
				activity.tryUpdateWidgetOrDefault(
					updatedWidget,
				)
			}

			// 新建模式：优先使用缓存的天气数据
			else -> {
				val baseWeather =
					if (debugDto != null) {
						uiState.weatherInfo.first
							.copy(
								currentWeather = MockWeather.create(null)
							)
					} else {
						uiState.weatherInfo.first
					}

				// Only the first row returned for the city id is considered, and none yields null,
				// which forces a rebuild in resolveExtra.
				val cached = activity
					.widgetRepo
					.value
					.weatherInfoDao()
					.getByCityId(
						baseWeather.cityId,
					)
					.firstOrNull()
				val extraData = resolveExtra(cached, baseWeather)

				// Id 0 marks a new widget, and themeWidgetId carries the id set when the screen
				// was opened from a theme widget.
				val widget = MyWidgetDto(
					id = 0,
					type = WidgetType.Weather,
					style = uiState.widgetStyle,
					size = uiState.widgetSize,
					extraData = extraData,
					updateTime = OffsetDateTime.now().withNano(0),
					unitForWeatherOrDistance = uiState.weatherUnit.name,
					themeWidgetId = uiState.themeWidgetID,
				)
				activity.repoAdapter.value
					.updateWeather(
						extraData.id, extraData
					)
				// The DTO is converted to an entity by EventMapper before the activity adds it.
				activity.addWidget(
					EventMapper.toEntity(widget),
				)
			}
		}
	}
}
