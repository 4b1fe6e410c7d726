/*
 * Writes a new location into each stored Distance widget config of a user and saves the configs
 * back. Configs are read by the user's id and mapped to DTOs. In each one the mine data is set to
 * the new point and the friend data to the given user's data. The DTOs are then mapped back to
 * entities, upserted together and returned for the next step.
 */
package app.distance.gps

import app.jalrerex.MyWidgetEntity
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceViewModel
import dto.LocationPoint
import dto.MockSecondUserInfo
import dto.UserData
import dto.WidgetExtraData
import app.event.mapper.EventMapper
import widget.enumeration.WidgetType

class DataObserverTransformJob(private val viewModel: AddDistanceViewModel) {
    /**
     * mine and its id must be non-null, and configs whose extra data is not DistanceExtraData pass
     * through unchanged.
     */
    suspend operator fun invoke(it: LocationPoint, mine: UserData<MockSecondUserInfo>?): List<MyWidgetEntity> {
        val entityList = EventMapper.toEntityList(
            EventMapper.toDtoList(
                viewModel.widgetRepository.myWidgetDao().findConfigsByType(
                    mine!!.id!!,
                    type = WidgetType.Distance
                )
            ).map { dto ->
                (dto.extraData as? WidgetExtraData.DistanceExtraData)
                    ?.let { data ->
                        dto.copy(
                            extraData = data.copy(
                                mine = data.mine.copy(data = it),
                                friend = data.friend.copy(data = mine.data)
                            )
                        )
                    } ?: dto
            }.let { ArrayList(it) }
        )
        viewModel.widgetRepository.myWidgetDao().upsertAll(*entityList.toTypedArray())
        return entityList
    }
}
