/*
 * Forwards the value to a dialog callback as Boolean; a null or non-Boolean value throws.
 */
package app.activity.coroutines

import fendedor.ios.widget.topwidgets.ui.activity.main.ShowDialogCallbackB

class BooleanDelegate(private val callback: ShowDialogCallbackB) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) = callback(value as Boolean)
}
