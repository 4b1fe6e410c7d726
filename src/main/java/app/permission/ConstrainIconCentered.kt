/*
 * Pins an element's top to its parent's top and its end to the parent's end, placing it in the
 * top-end corner.
 */
package app.permission

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainIconCentered : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}
