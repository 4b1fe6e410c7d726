/*
 * Pins a composable to its parent's start, top and bottom edges.
 */
package app.theme

import androidx.constraintlayout.compose.ConstrainScope

private val ConstrainStartTopBottom: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}
