package fendedor.ios.widget.topwidgets.ui.activity.xpanel

import widget.enumeration.WidgetType
import widget.style.XPanelStyle
import logging.AppLogger

import kotlinx.coroutines.flow.update

class LoadDataCoroutine(
    val viewModel: AddXPanelViewModel,
    val widgetId: Long
) {
    suspend fun loadData() {
        viewModel.setLoading(true)
        // A failure here is logged, and the UI state is left unchanged.
        runCatching {
            // Assigned before the checks, so the fetched widget stays on the view model even if a
            // check fails.
            viewModel.widget = viewModel.widgetRepository.getWidgetById(widgetId)
            val widget = checkNotNull(viewModel.widget)
            val style = widget.style
            check(widget.type == WidgetType.XPanel)
            check(style is XPanelStyle)
            viewModel.mutableUiState.update { state ->
                state.copy(
                    size = widget.size,
                    style = style,
                    isInitialized = true,
                )
            }
        }.onFailure { exception ->
            AppLogger.error(exception)
        }
        // Runs after both success and failure, so loading is always cleared.
        viewModel.setLoading(false)
    }
}
