/*
 * Looks up a theme widget by its local id and, if found, copies its style into the UI state,
 * marking it as a theme widget with the id as a string. A missing row leaves the state untouched.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import kotlinx.coroutines.flow.update

suspend fun AddDistanceViewModel.loadThemeDataCoroutine(localThemeWidgetId: Long) {
    val findById = themeDatabase.widgetDao().getWidgetById(localThemeWidgetId)
    if (findById != null) {
        uiState.update {
            it.copy(
                widgetStyle = findById.style,
                isThemeWidget = true,
                themeWidgetID = localThemeWidgetId.toString()
            )
        }
    }
}
