/*
 * Loads a stored Distance widget by id for editing. It checks the widget, records its size and
 * info, marks the UI state as editing with the stored unit and theme id, and sets the remote user.
 * Any failed check is thrown inside runCatching and comes back as a failure Result.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import widget.enumeration.WidgetType
import dto.WidgetExtraData
import widget.style.DefaultWidgetStyle
import dto.UserData
import kotlinx.coroutines.flow.update
import logging.AppLogger

suspend fun AddDistanceViewModel.loadDataCoroutine(widgetId: Long): Result<Unit> = runCatching {
    val widgetOrNull = shareCodeSource.getWidgetById(widgetId)
    // A missing widget throws IllegalStateException, so the load ends as a failure.
    checkNotNull(widgetOrNull)
    val widget = widgetOrNull
    val extraData = widget.extraData
    if (widget.type != WidgetType.Distance) {
        throw IllegalStateException("Check failed.".toString())
    }
    if (widget.style !is DefaultWidgetStyle) {
        throw IllegalStateException("Check failed.".toString())
    }
    setWidgetSize(widget.size)
    if (extraData !is WidgetExtraData.DistanceExtraData) {
        throw IllegalStateException("Check failed.".toString())
    }
    widgetInfo = widget
    uiState.update {
        it.copy(
            distanceUnit = extraData.unit,
            isEdit = true,
            isThemeWidget = widget.themeWidgetId != null,
            themeWidgetID = widget.themeWidgetId
        )
    }
    // A stored user whose follow type is 0 is replaced by an empty one
    val mine = extraData.friend
    // Unlike the other follow-type checks, null data does not match here, so such a friend is kept
    // unchanged.
    val user = if (mine.data?.selfFollowType == 0) UserData() else mine
    userSession.updateRemoteUser(user)
    // Binding and size and style observation only start when the friend has an id.
    if (extraData.friend.id != null) {
        bindWidget(extraData.friend.id, extraData)
        observeWidgetSizeAndStyle()
    }
    AppLogger.debug("selfFollowType: " + extraData.friend.data?.selfFollowType)
}
