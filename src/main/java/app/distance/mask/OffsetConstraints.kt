package app.distance.mask

import androidx.compose.runtime.State
import androidx.compose.ui.unit.DpRect
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * 偏移量约束类，用于在 ConstraintLayout 中根据给定的边界矩形（DpRect）精确定位组件的位置和尺寸。
 *
 * 通过实现 Function1<ConstrainScope, Unit> 接口，它被作为布局约束参数传入 Composable 的 `constrainAs` 方法中。
 *
 * @param offsetState 包含目标组件边界信息（左、上、右、下）的状态。
 */
class OffsetConstraints(private val offsetState: State<DpRect>)
    : Function1<ConstrainScope, Unit> {


    /**
     * The box is placed from the parent's top-left and sized from the rect. For example,
     * DpRect(16, 100, 216, 160) gives a 200dp by 60dp box at x 16, y 100.
     */
    override fun invoke(p1: ConstrainScope) {
        // 水平偏移：组件的 start 约束到父容器 start，偏移 left
        p1.start.linkTo(p1.parent.start, offsetState.value.left)
        // 垂直偏移：组件的 top 约束到父容器 top，偏移 top
        p1.top.linkTo(p1.parent.top, offsetState.value.top)

        // 宽度：right - left
        val widthRect = offsetState.value
        p1.width = Dimension.value(widthRect.right - widthRect.left)

        // 高度：bottom - top
        val heightRect = offsetState.value
        p1.height = Dimension.value(heightRect.bottom - heightRect.top)
    }
}
