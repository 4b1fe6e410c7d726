package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.compose.ui.unit.IntSize

class PixelOffsetToIntMapper(private val onValue: (Int) -> Unit) : (IntSize) -> Unit {
    /** Hands on the measured height in pixels. */
    override fun invoke(offset: IntSize) {
        onValue(offset.height)
    }
}
