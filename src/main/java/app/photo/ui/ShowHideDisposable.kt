package app.photo.ui

import Q.DisposableEffectResult
import app.view.traversal.S0_2

// Passes true back to the controller when the effect is disposed
class ShowHideDisposable(
    private val visibility: S0_2
) : DisposableEffectResult {
    /**
     * Sets true again on dispose, undoing the false set when the effect started.
     */
    override fun dispose() {
        visibility.a(true)
    }
}
