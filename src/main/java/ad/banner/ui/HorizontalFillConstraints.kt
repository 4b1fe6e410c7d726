package ad.banner.ui

import androidx.constraintlayout.compose.ConstrainScope

// 常用约束定义
internal val HorizontalFillConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    top.linkTo(parent.top)
}
