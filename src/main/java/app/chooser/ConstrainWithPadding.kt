/*
 * Builds a constraint block that pins a composable to its parent's top edge and to its start edge,
 * with a start margin in dp from DimensionUtils for index 16.
 */
package app.chooser

import androidx.compose.ui.unit.dp
import android.content.Context
import androidx.constraintlayout.compose.ConstrainScope
import app.ui.dimension.DimensionUtils

fun ConstrainWithPadding(context: Context): ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(
        parent.start,
        margin = DimensionUtils.getDimensionForIndex(16, context).dp,
    )
}
