/*
 * Loads a stored widget by id into the view model's state so that an existing panel can be edited,
 * with isLoading raised for the duration.
 */
package fendedor.ios.widget.topwidgets.ui.activity.xpanel

import fendedor.ios.widget.topwidgets.ui.screen.xpanel.AddXPanelViewModel
import widget.enumeration.WidgetType
import widget.style.XPanelStyle
import logging.AppLogger

import kotlinx.coroutines.flow.update

class LoadDataCoroutine(
    val viewModel: AddXPanelViewModel,
    val widgetId: Long
) {
    suspend fun loadData() {
        viewModel.isLoading = true
        // A missing widget, a non XPanel type or a style that is not an XPanelStyle throws inside
        // here. The error is logged, uiState is left unchanged, and isLoading is still reset
        // below.
        runCatching {
            val widget = checkNotNull(viewModel.widgetRepository.getWidgetById(widgetId))
            val style = widget.style
            check(widget.type == WidgetType.XPanel)
            check(style is XPanelStyle)
            // Only a widget that passes the checks becomes the one being edited.
            viewModel.uiState.update { state ->
                state.copy(
                    widgetSize = widget.size,
                    widgetStyle = style,
                    oldData = widget,
                    isInitialized = true,
                )
            }
        }.onFailure { exception ->
            AppLogger.error(exception)
        }
        viewModel.isLoading = false
    }
}
