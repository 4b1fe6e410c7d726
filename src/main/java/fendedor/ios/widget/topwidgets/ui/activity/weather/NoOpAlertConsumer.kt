/*
 * Accepts a widget size and discards it, for places that need a size callback.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import widget.enumeration.WidgetSize

internal object NoOpAlertConsumer : (WidgetSize) -> Unit {
    override fun invoke(widgetSize: WidgetSize) {
        // NOP
    }
}
