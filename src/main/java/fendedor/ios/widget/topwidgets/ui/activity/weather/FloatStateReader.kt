/*
 * Function object that reads a Compose float state's current value on each call.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import androidx.compose.runtime.State

/**
 * 作用: 读取状态当前的浮点值。
 */
internal class FloatStateReader(
    private val progressState: State<Float>,
) : () -> Float {
    override fun invoke(): Float = progressState.value
}
