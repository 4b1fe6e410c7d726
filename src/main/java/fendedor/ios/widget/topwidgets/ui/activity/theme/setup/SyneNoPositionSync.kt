package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import Q.j0_2
import app.widget2.ScrollPosition

private class SyneNoPositionSync(
    private val firstState: j0_2,
    private val secondState: j0_2
) : (ScrollPosition) -> Unit {
    /**
     * The first value goes to firstState and the second to secondState. Keep this pairing.
     */
    override fun invoke(scrollPosition: ScrollPosition) {
        firstState.y(scrollPosition.first)
        secondState.y(scrollPosition.second)
    }
}
