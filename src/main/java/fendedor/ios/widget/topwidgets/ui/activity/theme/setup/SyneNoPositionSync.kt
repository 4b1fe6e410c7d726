/*
 * Copies each ScrollPosition into two Compose int states. firstState receives the first visible
 * item index and secondState receives that item's scroll offset. The two values are written one
 * after the other on every call, so they stay paired.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.compose.runtime.MutableIntState
import app.widget2.ScrollPosition

private class SyneNoPositionSync(
    private val firstState: MutableIntState,
    private val secondState: MutableIntState
) : (ScrollPosition) -> Unit {
    override fun invoke(scrollPosition: ScrollPosition) {
        firstState.intValue = scrollPosition.firstVisibleItemIndex
        secondState.intValue = scrollPosition.firstVisibleItemScrollOffset
    }
}
