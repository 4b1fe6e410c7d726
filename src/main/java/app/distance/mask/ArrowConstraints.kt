package app.distance.mask

import android.content.Context
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.ui.dimension.toScaledDp

/**
 * 箭头ui的约束类
 */
class ArrowConstraints(
    private val anchorRef: ConstrainedLayoutReference,       // 锚点，即高亮区域
    private val context: Context,
): (ConstrainScope) -> Unit{
    override fun invoke(p1: ConstrainScope) {

        val parent = p1.parent // 父容器（ConstraintLayout）
        p1.start.linkTo(parent.start) // 将 箭头视图 的 start 约束到 父容器 的 start
        // With start and end both linked to the parent, fillToConstraints makes the row span the
        // parent width, less its own padding. Its bottom sits 20 above the anchor, so the row
        // grows upward.
        p1.end.linkTo(parent.end) // 将 箭头视图 的 end 约束到 父容器 的 end
        // 垂直约束：箭头视图的底部位于锚点视图顶部上方 20dp
        p1.bottom.linkTo(anchorRef.top, 20.toScaledDp(context))

        // 宽度填满左右约束之间的空间
        p1.width = Dimension.fillToConstraints

    }

}
