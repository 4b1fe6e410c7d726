/*
 * A measure policy that stacks a title above a description. Both are picked from the children by
 * the layoutIds "title" and "Des" and measured with the incoming constraints. If their combined
 * height is larger than 58 dp in pixels, only the title is placed and the layout takes the title's
 * size. Otherwise the description goes directly under the title.
 */
package fendedor.ios.widget.topwidgets.ui.activity

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

object TitleDescriptionMeasurePolicy2 : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val scope = this

        // first throws NoSuchElementException when no child has this layoutId, and the "Des"
        // lookup does the same. Any other children are never measured or placed.
        val titlePlaceable = measurables.first {
            it.layoutId == "title"
        }.measure(constraints)
        val desPlaceable = measurables.first {
            it.layoutId == "Des"
        }.measure(constraints)
        // Example: heights 20 and 30 give 50; if that is within 58, the description sits at
        // offset 20 and 50 is reported.
        val twoLinesWidth = titlePlaceable.height + desPlaceable.height
        // When title and description together exceed 58, only the title is placed
        if (twoLinesWidth > with(scope) { 58.dp.roundToPx() }) {
            // Example at density 2: the limit is 116 px, so heights 50 and 70 give 120, and only
            // the title is placed.
            return scope.layout(titlePlaceable.width, titlePlaceable.height, emptyMap()) {
                titlePlaceable.place(0, 0, 0f)
            }
        } else {
            return scope.layout(desPlaceable.width, titlePlaceable.height + desPlaceable.height, emptyMap()) {
                titlePlaceable.place(0, 0, 0f)
                desPlaceable.place(0, titlePlaceable.height, 0f)
            }
        }
    }
}
