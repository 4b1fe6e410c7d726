/*
 * Places a "pro" tag against the top-end corner of the reference `ref`, with offsets taken from
 * DimensionUtils by index.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.compose.ui.unit.dp
import android.content.Context
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import app.ui.dimension.DimensionUtils

private class ProTagConstraints(
    private val ref: ConstrainedLayoutReference,
    private val context: Context
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // The top margin is the negated value for index 12, so it is offset the opposite way
            // from a normal positive top margin. The end margin below uses index 15, measured in
            // from ref's end edge.
            top.linkTo(
                ref.top,
                -DimensionUtils.getDimensionForIndex(12, context).dp
            )
            end.linkTo(ref.end, DimensionUtils.getDimensionForIndex(15, context).dp)
        }
    }
}
