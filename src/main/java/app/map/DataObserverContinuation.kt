/*
 * Refreshes one friend's stored Distance widgets with new positions. It loads the configs,
 * converts them to DTOs to replace both location points, converts them back to entities, saves
 * them with updateWidget and returns the saved list.
 */
package app.map

import app.event.mapper.EventMapper
import fendedor.ios.widget.topwidgets.ui.activity.map.MapViewModel
import dto.MockSecondUserInfo
import dto.WidgetExtraData.DistanceExtraData
import dto.LocationPoint
import dto.UserData
import app.jalrerex.MyWidgetEntity
import widget.enumeration.WidgetType

class DataObserverContinuation(private val viewModel: MapViewModel) {
    suspend fun invoke(location: LocationPoint, userData: UserData<MockSecondUserInfo>): List<MyWidgetEntity> {
        // The id must be non-null, or this throws. It selects which Distance configs are loaded.
        val friendId = userData.id!!
        val widgetDao2 = viewModel.widgetRepo.myWidgetDao()
        val configs = with(EventMapper) {
            toDtoList(widgetDao2.findConfigsByType(friendId, WidgetType.Distance))
                .map { myWidgetDto ->
                    val data = myWidgetDto.extraData
                    // Only distance extras carry positions. Mine gets the device location and
                    // friend gets userData.data, while other extras pass through unchanged.
                    if (data is DistanceExtraData) {
                        myWidgetDto.copy(
                            extraData = data.copy(
                                mine = data.mine.copy(data = location),
                                friend = data.friend.copy(data = userData.data)
                            )
                        )
                    } else {
                        myWidgetDto
                    }
                }.let { toEntityList(ArrayList(it)) }
        }
        val appWidgetDao2 = viewModel.widgetRepo.myWidgetDao()
        appWidgetDao2.updateWidget(configs.toTypedArray())
        return configs
    }
}
