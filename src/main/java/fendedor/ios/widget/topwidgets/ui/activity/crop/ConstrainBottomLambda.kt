/*
 * Centres a composable horizontally and rests its bottom edge on the top of the given reference.
 */
package fendedor.ios.widget.topwidgets.ui.activity.crop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
处理底部约束
 */
class ConstrainBottomLambda(private val parentRef: ConstrainedLayoutReference) {
    operator fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            centerHorizontallyTo(parent)
            val targetTop = parentRef.top
            // No height is set here, so the element keeps its own measured height.
            bottom.linkTo(targetTop)
        }
    }
}
