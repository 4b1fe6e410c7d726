/*
 * Fills a lazy list with one ThemeOptionItem entry per widget, then a single trailing
 * DirectionalButtonItem that shares direction and receives onClose.
 */
package app.theme

import widget.WidgetCell
import kotlin.jvm.internal.Lambda
import navigation.Direction
import widget.style.StyleOption
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType

class LazyListBuilder(private val widgets: List<WidgetCell>, private val state: D.J_2, private val direction: Q.l0_2<Direction>, private val content: (WidgetType, WidgetSize, StyleOption) -> Unit, private val changed: Int, private val onClose: () -> Unit) :
    Lambda<Unit>(1), (D.H_2) -> Unit {

    public override fun invoke(lazyListScope: D.H_2) {
        val size = widgets.size
        // The item count comes from widgets.size, so three widgets give three items, all built
        // with the same state, direction and content.
        D.H_2.a(lazyListScope, size, null, Y.a_2(-1940791276, true, ThemeOptionItem(widgets, state, direction, content, changed)), 6)
        // The trailing button is added only when there is at least one widget.
        if (widgets.isNotEmpty()) {
            lazyListScope.c(null, null, Y.a_2(-1250326718, true, DirectionalButtonItem(onClose, direction)))
        }
    }
}
