/*
 * Wraps a Z0.z_2 value as a semantics lambda, and each invoke passes the receiver and that value
 * to Z0.B_2.a.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SyneNoSemanticsAction(private val semantics: Z0.z_2) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        Z0.B_2.a(receiver, semantics)
    }
}
