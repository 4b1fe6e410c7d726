package app.widget2

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.liveRegion

/**
 * Semantics that mark the snackbar as a live region and add a dismiss action for
 * accessibility.
 */
private class SemanticsDismissAction(private val data: SnackbarData) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantic: SemanticsPropertyReceiver) {
        // Polite lets screen readers announce the snackbar without interrupting current speech.
        semantic.liveRegion = LiveRegionMode.Polite
        // Returning true reports the accessibility dismiss as handled.
        semantic.dismiss {
            data.dismiss()
            true
        }
    }
}
