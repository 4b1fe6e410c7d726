/*
 * Pins a help icon near the top of its parent, inset on both horizontal sides by the same amount.
 * All margins come from DimensionUtils lookups by index, read through the given Context. The
 * numbers returned are turned into dp.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.compose.ui.unit.dp
import android.content.Context
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import app.ui.dimension.DimensionUtils

private class HelpIconConstraints(
    private val context: Context
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // The top margin uses the value for index 12. The start and end links below both use
            // index 20, so the icon keeps equal insets from the two parent edges.
            top.linkTo(
                parent.top,
                DimensionUtils.getDimensionForIndex(12, context).dp
            )

            start.linkTo(parent.start, DimensionUtils.getDimensionForIndex(20, context).dp)
            end.linkTo(parent.end, DimensionUtils.getDimensionForIndex(20, context).dp)

            // Only the height is set here. The width stays at the ConstraintLayout default.
            height = Dimension.wrapContent
        }
    }
}
