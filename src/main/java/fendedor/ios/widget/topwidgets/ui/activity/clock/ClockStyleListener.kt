/*
 * Adapts the view model to the (ClockStyle) -> Unit callback, passing each pick to setClockStyle.
 */
package fendedor.ios.widget.topwidgets.ui.activity.clock

import widget.style.ClockStyle

class ClockStyleListener(private val viewModel: AddClockViewModel) : (ClockStyle) -> Unit {
    override fun invoke(clockStyle: ClockStyle) {
        viewModel.setClockStyle(clockStyle)
    }
}
