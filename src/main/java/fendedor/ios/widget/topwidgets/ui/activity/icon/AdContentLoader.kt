package fendedor.ios.widget.topwidgets.ui.activity.icon

import kotlin.jvm.internal.Ref

/** Fills the second setup screen's ad slot, once ([shownRef] is shared with the lifecycle observer). */
class AdContentLoader(
    private val activity: CustomIconSetupActivity2,
    private val shownRef: Ref.BooleanRef,
) : () -> Unit {
    override fun invoke() {
        if (shownRef.element) return
        shownRef.element = true
        // No ad ever loads here, so the slot stays empty.
        activity.setScreenContent {}
    }
}
