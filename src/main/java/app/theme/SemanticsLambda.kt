/*
 * Publishes the constraint Measurer as the node's designInfoProvider semantics property, where
 * design tooling can read layout information.
 */
package app.theme

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class SemanticsLambda(
    private val semanticsInfo: Measurer
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.designInfoProvider = semanticsInfo
    }
}
