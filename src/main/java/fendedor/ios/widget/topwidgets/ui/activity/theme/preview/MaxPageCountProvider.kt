/*
 * Returns the constant 32767 each time it is invoked.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

class MaxPageCountProvider : () -> Int {
    override fun invoke(): Int = 32767
}
