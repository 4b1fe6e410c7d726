/*
 * Holds a reusable constraint block that centers a composable in its parent.
 */
package app.chooser

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainToParent {

    val DEFAULT_CONSTRAINT: ConstrainScope.() -> Unit = {
        centerTo(parent)
    }
}
