/*
 * Reusable constraint block that centres an element vertically in its parent by linking its top,
 * bottom and baseline to the parent's.
 */
package app.permission

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainLayoutLambda : (ConstrainScope) -> Unit {
        override fun invoke(option: ConstrainScope) {
            option.apply {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                baseline.linkTo(parent.baseline)
            }
        }
    }
