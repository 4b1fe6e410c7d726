/*
 * Handles the answer to the add-widget request on the distance preview screen. When the request is
 * allowed, it either updates the widget the view model already holds, or builds a new Distance
 * widget and passes it to the activity, and then records analytics. Most widget fields and
 * analytics flags come from the UiState snapshot given to the constructor. Only the localUser
 * location check and the existing widget are read from the live view model. The update path
 * continues in WidgetUpdateHandler and the add path in ActivityStateAction.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import analytics.Analytics
import androidx.lifecycle.lifecycleScope
import dto.LocationPoint
import dto.MyWidgetDto
import dto.WidgetExtraData.DistanceExtraData
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import kotlinx.coroutines.launch
import logging.AppLogger
import app.event.mapper.EventMapper
import app.activity.coroutines.WidgetRoutes.buildCacheKey
import widget.style.DefaultWidgetStyle
import app.tracker.DistanceUnit
import java.time.OffsetDateTime
import java.util.Locale

class AddWidgetResultHandler(
    private val activity: AddDistanceActivity,
    private val uiState: AddDistanceViewModel.UiState
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(allowed: Boolean) {
        // A denied request does nothing at all, and no analytics are sent.
        if (!allowed) return

        AppLogger.error("添加小组件到桌面")

        // A local user with no location gets a placeholder point (timestamp 0, no coordinates) in
        // the session. The widget below still takes localUser from the uiState snapshot, not from
        // this updated session value.
        if (activity.viewModel.state.value.localUser.data == null) {
            activity.viewModel.state.value.localUser.copy(
                data = LocationPoint(timestamp = 0, coordinates = null)
            ).let { activity.viewModel.userSession.updateLocalUser(it) }
        }

        val currentDistanceUnit = uiState.distanceUnit
        val existingWidget = activity.viewModel.widgetInfo

        // An existing widget is edited through copy, so its id and other fields are kept while its
        // extraData is rebuilt with loadingData false.
        if (existingWidget != null) {
            val localUser = uiState.localUser
            val activityUser = uiState.remoteUser
            // withNano(0) drops the fraction of a second, so 10:15:30.742 is stored as 10:15:30.
            // createTime below is truncated the same way.
            val updatedWidget = existingWidget.copy(
                extraData = DistanceExtraData(
                    mine = localUser,
                    friend = activityUser,
                    unit = currentDistanceUnit,
                    loadingData = false
                ),
                interactTime = OffsetDateTime.now().withNano(0),
                name = currentDistanceUnit.name,
                distanceFriendId = activityUser.id.toString()
            )
            val updateHandler = WidgetUpdateHandler(activity, uiState)
            // forceUpdate follows isThemeWidget, and WidgetUpdateHandler is passed as the
            // callback.
            activity.tryUpdateWidget(
                widget = updatedWidget,
                forceUpdate = uiState.isThemeWidget,
                callback = updateHandler
            )
        } else {
            val debugDto = uiState.debugDto
            // When a debug DTO is present, it yields a widget that copies its extraData unchanged
            // and takes the friend id from it. The friend id becomes an empty string when there is
            // no friend id.
            val debugWidget: MyWidgetDto? = debugDto?.let { debug ->
                val type = WidgetType.Distance
                val style = DefaultWidgetStyle.DEFAULT
                val createTime = OffsetDateTime.now().withNano(0)
                val name = currentDistanceUnit.name
                val distanceFriendId = debug.extraData?.friend?.id?.toString() ?: ""
                val extraData = debug.extraData
                
                MyWidgetDto(
                    id = 0,
                    type = type,
                    size = uiState.widgetSize,
                    style = style,
                    extraData = extraData,
                    createTime = createTime,
                    name = name,
                    distanceFriendId = distanceFriendId,
                    themeWidgetId = uiState.themeWidgetID
                )
            }

            val type = WidgetType.Distance
            val style = DefaultWidgetStyle.DEFAULT
            val createTime = OffsetDateTime.now().withNano(0)
            val localUser = uiState.localUser
            val activityUser = uiState.remoteUser
            val name = currentDistanceUnit.name
            val distanceFriendId = activityUser.id.toString()
            
            // A new widget gets id 0 and DistanceExtraData built positionally from the two users,
            // the unit and true.
            val newWidget = MyWidgetDto(
                id = 0,
                type = type,
                size = uiState.widgetSize,
                style = style,
                extraData = DistanceExtraData(localUser, activityUser, currentDistanceUnit, true),
                createTime = createTime,
                name = name,
                distanceFriendId = distanceFriendId,
                themeWidgetId = uiState.themeWidgetID
            )

            // The debug widget wins whenever debugDto is non-null, and newWidget is built but then
            // discarded.
            val widgetToAdd = debugWidget ?: newWidget
            val widgetEntity = EventMapper.toEntity(widgetToAdd)
            activity.addWidget(widgetEntity, uiState.isThemeWidget, ActivityStateAction(activity, uiState))
        }

        // Locale.ROOT keeps the lowercasing independent of the device language, so the key does
        // not vary in locales such as Turkish.
        val currentPageName = activity.navigationTarget.name.lowercase(Locale.ROOT)
        val cacheKey = buildCacheKey(
            id = currentPageName,
            widgetSize = uiState.widgetSize,
            widgetType = WidgetType.Distance,
            widgetStyle = DefaultWidgetStyle.DEFAULT
        )
        
        // This key is sent for both the update path and the add path.
        Analytics.track("preview_add_click", cacheKey)

        if (uiState.isWidgetSizeChanged) {
            // This when is an expression, so a new WidgetSize constant needs a branch here before
            // the code compiles.
            val sizeName = when (uiState.widgetSize) {
                WidgetSize.SMALL -> "small"
                WidgetSize.MEDIUM -> "medium"
                WidgetSize.LARGE -> "large"
            }
            Analytics.track("preview_size_click", cacheKey)
            Analytics.track("distance_size_click", sizeName)
        }

        if (uiState.isUnitChanged) {
            // Any unit other than MILE is reported as km.
            val unitValue = if (uiState.distanceUnit == DistanceUnit.MILE) "mi" else "km"
            Analytics.track("distance_unit_click", unitValue)
        }
    }
}
