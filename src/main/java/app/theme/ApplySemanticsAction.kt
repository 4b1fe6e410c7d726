/*
 * Semantics block that stores the given Measurer as the node's designInfoProvider; each invocation
 * writes the same measurer captured at construction.
 */
package app.theme

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class ApplySemanticsAction(
    private val properties: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.designInfoProvider = properties
    }
}
