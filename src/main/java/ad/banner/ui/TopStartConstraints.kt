/*
 * Pins a composable to the parent's top-start corner only.
 */
package ad.banner.ui

import androidx.constraintlayout.compose.ConstrainScope

internal val TopStartConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    top.linkTo(parent.top)
}
