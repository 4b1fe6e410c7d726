/*
 * Links an element's end and top to an anchor's end and top with -4dp margins, so it overhangs the
 * anchor's top-end corner.
 */
package fendedor.ios.widget.topwidgets.ui.activity.setting

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class IndicatorConstraints(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(anchor.end, (-4).dp)
        scope.top.linkTo(anchor.top, (-4).dp)
    }
}
