/*
 * Float callback that ignores its value and does nothing.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

object NoOpFloatAction : (Float) -> Unit {
    override fun invoke(value: Float) {
    }
}
