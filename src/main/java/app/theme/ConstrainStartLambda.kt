/*
 * Constraint block that centres a composable on both axes within its parent.
 */
package app.theme

import androidx.constraintlayout.compose.ConstrainScope

val ConstrainStartLambda: (ConstrainScope) -> Unit = {
    it.centerTo(it.parent)
}
