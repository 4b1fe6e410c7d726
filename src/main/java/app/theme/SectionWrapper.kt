/*
 * Composes WidgetList from the values captured at construction: enabled, padding, widgets, list
 * state, content and onBack.
 */
package app.theme

import widget.WidgetCell
import kotlin.jvm.internal.Lambda
import widget.style.StyleOption
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType

class SectionWrapper(
    private val enabled: Boolean,
    private val paddingValues: C.y0_2,
    private val widgets: List<WidgetCell>,
    private val state: D.J_2,
    private val content: (WidgetType, WidgetSize, StyleOption) -> Unit,
    private val onBack: () -> Unit,
    private val flags: Int
) : Lambda<Unit>(2), (Q.k_2, Int) -> Unit {

    public override fun invoke(composer: Q.k_2, changed: Int) {
        // The last argument is flags with bit 0 set before Ec.y_2.b receives it; flags 0 gives 1,
        // and flags 3 stays 3.
        WidgetList(
            enabled,
            paddingValues,
            widgets,
            state,
            content,
            onBack,
            composer,
            Ec.y_2.b(flags or 1)
        )
    }
}
