/*
 * Measures two children tagged by layoutId and sizes the layout to the one tagged maxLengthTitle,
 * while drawing only the one tagged title. This keeps the occupied space stable as the title text
 * changes.
 */
package app.permission

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

object TitleMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measureables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Both children must be present. first throws NoSuchElementException if either layoutId is
        // missing, and both are measured with the same constraints.
        val title = measureables.first { it.layoutId == "title" }.measure(constraints)
        val maxLengthTitle = measureables.first { it.layoutId == "maxLengthTitle" }
            .measure(
                constraints,
            )
        // Size comes from the longest title; only the current title is placed
        return layout(maxLengthTitle.width, maxLengthTitle.height, emptyMap()) {
            // If the title is larger than maxLengthTitle, the reported size still follows
            // maxLengthTitle.
            title.place(0, 0)
        }
    }
}
