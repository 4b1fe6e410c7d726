/*
 * Loads the stored widget with the given id into the theme preview state, pointing its photo at
 * the "themes" folder under the app's files directory. A photo-type widget also gets a one-photo
 * list, and the device status is fetched afterward either way.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.widgets

import dto.WidgetExtraData.PhotoWidgetExtraData
import widget.enumeration.WidgetType
import kotlinx.coroutines.flow.update

internal suspend fun ThemeWidgetsPreviewViewModel.loadThemeData(widgetId: Long) {
    val widget = database.widgetDao().getWidgetById(widgetId)
    if (widget != null) {
        val photoDir = "${context.filesDir}/themes";
        _state.update { state ->
            state.copy(
                widgetSize = widget.size,
                widgetType = widget.type,
                widgetStyle = widget.style,
                photo = "${photoDir}/${widget.path}",
            )
        }
        // This reads the state just written, so the type comes from the loaded widget. For
        // example, path "a.png" gives "<filesDir>/themes/a.png" for every photo path field.
        if (_state.value.widgetType == WidgetType.Photo) {
            _state.update { state ->
                val photoUrl = "${photoDir}/${widget.path}";
                state.copy(
                    extraData = PhotoWidgetExtraData(
                        photoList = listOf(
                            PhotoWidgetExtraData.Photo(
                                id = -1L,
                                fileName = "photo",
                                path = photoUrl,
                                originalPath = photoUrl,
                                cutPath = photoUrl,
                                null
                            )
                        ),
                        refreshInterval = 60,
                        playingIndex = 0,
                        lastRemainedTime = 0L
                    )
                )
            }
        }
    }
    // This runs even when no widget has that id; in that case the state above is left unchanged.
    getDeviceStatus()
}
