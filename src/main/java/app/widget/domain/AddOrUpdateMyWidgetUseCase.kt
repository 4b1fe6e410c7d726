/*
 * Stores a widget entity without creating duplicates and returns its id. A nonzero id means an
 * in-place update. Otherwise a stored widget with the same type, style, size, unit and theme id is
 * looked up, and a per-type rule decides whether it is the same widget. A match only has its
 * timestamp refreshed; with no match the new entity is inserted.
 */
package app.widget.domain

import app.jalrerex.MyWidgetEntity
import widget.enumeration.WidgetType.*
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import dto.JsonConfig
import dto.WidgetExtraData
import logging.AppLogger
import java.time.OffsetDateTime

class AddOrUpdateMyWidgetUseCase(
    private val repo: WidgetRepo,
) {
    suspend fun addOrUpdate(myWidget: MyWidgetEntity): Long {
        // update
        if (myWidget.id != 0L) {
            repo.myWidgetDao().update(myWidget)
            return myWidget.id
        }

        // look up an existing widget with the same configuration
        val existingWidget = repo.myWidgetDao().findSameConfig(
            type = myWidget.type,
            style = myWidget.style,
            size = myWidget.size,
            unitForDistanceOrWeather = myWidget.unitForWeatherOrDistance.orEmpty(),
            themeWidgetId = myWidget.themeWidgetId.orEmpty(),
        )
        // Clock, Calendar and XPanel match on the lookup fields alone, while Photo also needs
        // equal raw extra data.
        val hasSameExistingWidget = existingWidget != null && when (myWidget.type) {
            Photo -> existingWidget.extraData == myWidget.extraData
            XPanel -> true
            Clock, Calendar -> true
            // Since && binds tighter than ||, this matches on equal extra data, or else on the
            // same friend id together with the same unit.
            Distance -> existingWidget.extraData == myWidget.extraData ||
                    existingWidget.distanceFriendId == myWidget.distanceFriendId &&
                    existingWidget.unitForWeatherOrDistance == myWidget.unitForWeatherOrDistance

            // Weather extra data is decoded from JSON, and any decode failure counts as no match,
            // so a new row gets inserted.
            Weather -> runCatching {
                val firstExtras = existingWidget.extraData?.let {
                    JsonConfig.codec().decodeFromString(WidgetExtraData.WeatherWidgetExtraData.serializer(), it)
                }
                val secondExtras = myWidget.extraData?.let {
                    JsonConfig.codec().decodeFromString(WidgetExtraData.WeatherWidgetExtraData.serializer(), it)
                }
                // When both extras are null, each comparison is null == null, so two widgets
                // without extra data still match.
                firstExtras?.currentWeather?.utcTime == secondExtras?.currentWeather?.utcTime &&
                        firstExtras?.weatherUnit == secondExtras?.weatherUnit &&
                        existingWidget.unitForWeatherOrDistance == myWidget.unitForWeatherOrDistance
            }.getOrElse { false }

        }

        if (!hasSameExistingWidget) {
            return repo.myWidgetDao().insert(myWidget)
        } else {
            AppLogger.log("hasSameWidget, reuse.")
            // This cannot throw, because the flag is true only when existingWidget is non-null.
            val reusedWidget = checkNotNull(existingWidget)
            // refresh the timestamp of the reused widget
            repo.myWidgetDao().update(
                reusedWidget.copy(updateTime = OffsetDateTime.now())
            )
            return reusedWidget.id
        }
    }
}
