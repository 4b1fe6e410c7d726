package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

class PixelOffsetToIntMapper(private val onValue: (Int) -> Unit) : (T0.o_2) -> Unit {
    /**
     * The toInt result is negative when bit 31 is set.
     */
    override fun invoke(offset: T0.o_2) {
        // The lower 32 bits of the packed value
        onValue((offset.a and 0xffffffffL).toInt())
    }
}
