/*
 * Holds every WidgetList argument as a field so the call can run later given only a Composer,
 * which makes the instance usable as a (Composer, Int) content lambda.
 */
package app.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType

class SectionListContent(
    private val enabled: Boolean,
    private val state: ThemeState,
    private val listState: D.J_2,
    private val sections: List<Pair<WidgetType, List<WidgetState>>>,
    private val showHeader: Boolean,
    private val showFooter: Boolean,
    private val filter: WidgetSize,
    private val onItemClick: (WidgetState) -> Unit,
    private val onItemLongClick: (WidgetState) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Sets the lowest bit of the stored flags before updateChangedFlags; the p2 passed to
        // invoke plays no part in the flags.
        val changed = updateChangedFlags(this.changed or 0b001)
        WidgetList(
            enabled,
            state,
            listState,
            sections,
            showHeader,
            showFooter,
            filter,
            onItemClick,
            onItemLongClick,
            p1,
            changed
        )
    }
}
