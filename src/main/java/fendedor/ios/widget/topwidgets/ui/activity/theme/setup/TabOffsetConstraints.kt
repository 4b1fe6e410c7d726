/*
 * Pins an element's top to the parent top, offset by the shared selectedIndex value, centres it
 * horizontally and stretches its width across the parent.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private class TabOffsetConstraints(
    private val density: Density,
    private val selectedIndex: MutableIntState
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {

            // The margin is selectedIndex read as pixels and converted to dp. For example, 40 px
            // at density 2.0 gives 20 dp. A change to the int state moves the element.
            top.linkTo(
                parent.top,
                with(density) { selectedIndex.intValue.toDp() }
            )
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}
