/*
 * Factory that returns a new MutableIntState starting at 0 on every call.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

object ZeroIntStateInitializer : () -> MutableIntState {
    override fun invoke(): MutableIntState = mutableIntStateOf(0)
}
