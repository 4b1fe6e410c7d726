package app.photo.ui

import Q.DisposableEffectResult
import Q.DisposableEffectScope
import app.view.traversal.S0_2

// Passes false to the controller while the effect is active
class ShowHideEffectLambda(
    private val visibility: S0_2
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    /**
     * Sets false now; the returned result sets true on dispose, so false holds only while the
     * effect is active.
     */
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        visibility.a(false)
        return ShowHideDisposable(
            visibility
        )
    }
}
