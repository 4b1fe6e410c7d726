package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import content.ContentType

// While the icon tab is shown, vertical scroll moves the list offset within [-maxOffset, 0]
// and only the part actually applied is reported as consumed.
private class ThemeListScrollConnection(
    private val state: SyneNoViewModel.UiState,
    private val maxOffset: Int,
    private val scrollIndex: MutableIntState
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Outside the icon tab nothing is consumed, so children receive the whole scroll.
        if (state.contentType != ContentType.Icon) {
            return Offset.Zero
        }

        // toInt truncates toward zero, so any sub-pixel delta consumes nothing.
        val delta = available.y.toInt()
        val oldValue = scrollIndex.intValue

        // For example, with maxOffset 200, offset -180 and delta -50, the result clamps to -200.
        // That consumes -20 and leaves -30 for the child.
        scrollIndex.intValue =
            (oldValue + delta).coerceIn(
                -maxOffset,
                0
            )

        val consumed = scrollIndex.intValue - oldValue
        return Offset(0f, consumed.toFloat())
    }
}
