/*
 * Accepts a WidgetSize and discards it with no effect.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

import widget.enumeration.WidgetSize

object WidgetSizeIgnoringLambda : (WidgetSize) -> Unit {
    override fun invoke(p1: WidgetSize) {
    }
}
