/*
 * Pushes fresh weather into one stored widget and redraws the home-screen widgets bound to it. It
 * maps the entity to a DTO, swaps its weather extra data for the state held here, writes it back,
 * then looks up the bound app widget ids and rebuilds their views.
 */
package app.weather

import app.event.mapper.EventMapper as MyWidgetDtoMapper
import factory.AdConfigFactory
import app.jalrerex.MyWidgetEntity
import dto.WidgetExtraData.WeatherWidgetExtraData

internal class UpdateMyJalreRexCoroutine(
    private val useCase: UpdateWeatherInfoPeriodUseCase,
    private val state: WeatherWidgetExtraData
) {
    suspend operator fun invoke(weather: MyWidgetEntity) {
        val widgetDto = MyWidgetDtoMapper.toDto(weather)
        // Widgets whose extra data is not weather data are left untouched.
        val extra = widgetDto.extraData as? WeatherWidgetExtraData ?: return
        // 只更新同一城市的天气卡片
        if (extra.id != state.id && extra.coordinate != state.coordinate) {
            return
        }
        val updatedDto = widgetDto.copy(extraData = state)
        val updatedEntity = MyWidgetDtoMapper.toEntity(updatedDto)
        useCase.widgetRepo.myWidgetDao().upsertAll(updatedEntity)
        val relationWidgets: Array<Int>? = useCase.widgetRepo.appWidgetDao()
            .getAppWidgetsByCityId(updatedEntity.id)
            ?.mapNotNull { d ->
                d?.appWidgetId
            }
            ?.toTypedArray()
        // With no bound app widgets there is nothing to redraw, but the database row is already
        // updated.
        if (relationWidgets == null || relationWidgets.isEmpty()) {
            return
        }
        val rv = AdConfigFactory.create(updatedDto.type, useCase.context).build(updatedDto, null)
        useCase.appWidgetManager.updateAppWidget(relationWidgets.toIntArray(), rv)
    }
}
