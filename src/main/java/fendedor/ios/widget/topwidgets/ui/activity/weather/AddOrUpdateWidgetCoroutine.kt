package fendedor.ios.widget.topwidgets.ui.activity.weather

import app.addfriend.WeatherDebugDto
import dto.JsonCodec
import dto.MyWidgetDto
import dto.WidgetExtraData
import widget.enumeration.WidgetType
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import mapper.toDto
import mock.MockWeather
import pin.addWidget
import pin.updateWidget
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
	): WidgetExtraData.Weather {
		// Equal timestamps keep the cache; with no cached row or extraData, the view-model state
		// is used.
		val editExtra = cached?.extraData
			?.let {
				JsonCodec.get().decodeFromString(WidgetExtraData.Weather.serializer(), it)
			}
			?.takeUnless { it.currentWeather.timestamp < resolved.timestamp }

		if (editExtra != null) {
			return editExtra
		}
		// Reads the view model's live state, not the uiState passed in; the result is always
		// flagged as mock.
		val state = activity.getViewModel().getState().value
		return WidgetExtraData.Weather(
			city = state.city ?: AddWeatherViewModel.DEFAULT_CITY,
			unit = state.unit,
			currentWeather = resolved,
			hourlyWeather = state.weather.second,
			dailyWeather = state.weather.third,
		).also { it.isMock = true }
	}

	suspend operator fun invoke(scope: CoroutineScope) {
		// Set in both modes, before either branch runs.
		activity.getViewModel().uiState.update {
			it.copy(isEdit = true)
		}
		val existingWidget = activity.getViewModel().myWidget

		when {
			// 编辑模式：更新已有 Widget
			existingWidget != null -> {
				// 存在调试 DTO 时替换当前天气
				val rebuiltCurrent =
					if (debugDto != null) {
						// Only the weather field is mocked; the city id and the rest are kept.
						uiState.weather.first
							.copy(
								weather = MockWeather.create(null)
							)
					} else {
						uiState.weather.first
					}
				val weatherDataDto = WidgetExtraData.Weather(
					city = uiState.city ?: AddWeatherViewModel.DEFAULT_CITY,
					unit = uiState.unit,
					currentWeather = rebuiltCurrent,
					hourlyWeather = uiState.weather.second,
					dailyWeather = uiState.weather.third,
				).apply {
					// Edit mode takes the mock flag from uiState, unlike new mode, where
					// resolveExtra sets it.
					isMock = uiState.isMocked
				}

				// Whole seconds only, e.g. 12:00:05.734 becomes 12:00:05.
				val now = OffsetDateTime.now().withNano(0)

				val updatedWidget = existingWidget.copy(
					style = uiState.widgetStyle,
					size = uiState.widgetSize,
					extraData = weatherDataDto,
					updateTime = now,
					name = uiState.unit.name,
				)
				// Extra data goes to the adapter before the widget is updated.
				activity.repoAdapter.value
					.updateExtraData(
						updatedWidget.extraData
					)
				updateWidget(
					activity,
					updatedWidget,
					uiState.widgetId,
				)
			}

			// 新建模式：优先使用缓存的天气数据
			else -> {
				val baseWeather =
					if (debugDto != null) {
						uiState.weather.first
							.copy(
								weather = MockWeather.create(null)
							)
					} else {
						uiState.weather.first
					}

				// Only the first cached row for this city is used.
				val cached = activity
					.widgetRepo
					.value
					.weatherInfoDao()
					.getByCityId(
						baseWeather.cityId,
					)
					.firstOrNull()
				val extraData = resolveExtra(cached, baseWeather)

				val widget = MyWidgetDto(
					id = "",
					type = WidgetType.Weather,
					style = uiState.widgetStyle,
					size = uiState.widgetSize,
					extraData = extraData,
					updateTime = OffsetDateTime.now().withNano(0),
					name = uiState.unit.name,
					themeWidgetId = uiState.themeWidgetId,
				)
				activity.repoAdapter.value
					.updateExtraData(
						extraData
					)
				// Only new widgets carry themeWidgetId.
				addWidget(
					activity,
					widget.toDto(),
					uiState.widgetId,
				)
			}
		}
	}
}
