/*
 * Stateless handler for a widget size that ignores its argument and does nothing.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import widget.enumeration.WidgetSize

object EmptyResultHandler : (WidgetSize) -> Unit {
    override fun invoke(t: WidgetSize) {

    }
}
