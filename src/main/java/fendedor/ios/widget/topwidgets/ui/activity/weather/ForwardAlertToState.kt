/*
 * Applies a chosen widget size by passing it to the view model, then sets isWidgetSizeChanged in
 * the mutable UI state so observers can react to the change.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import kotlinx.coroutines.flow.update
import widget.enumeration.WidgetSize

internal class ForwardAlertToState(
    private val viewModel: AddWeatherViewModel
) : (WidgetSize) -> Unit {
    override fun invoke(widgetSize: WidgetSize) {
        viewModel.updateWidgetSize(widgetSize)
        viewModel.mutableUiState.update { value ->
            value.copy(
                isWidgetSizeChanged = true,
            )
        }
    }
}
