/*
 * Registers the ConstraintLayout measurer as this semantics node's design-info provider.
 */
package app.theme

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

fun SemanticsPropertyReceiver.applyProps(measurer: Measurer) {
    designInfoProvider = measurer
}
