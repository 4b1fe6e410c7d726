/*
 * Function object for a semantics block that stores the given ConstraintLayout Measurer as the
 * node's design info provider.
 */
package app.crop.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class CropSemanticsLambda(
    val semanticsTarget: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = semanticsTarget
    }
}
