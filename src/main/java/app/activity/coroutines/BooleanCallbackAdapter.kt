/*
 * Casts the untyped value to Boolean and passes it to the dialog callback; null or any other type
 * throws.
 */
package app.activity.coroutines

import fendedor.ios.widget.topwidgets.ui.activity.main.ShowDialogCallbackC

class BooleanCallbackAdapter(
    private val callback: ShowDialogCallbackC,
) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) = callback(value as Boolean)
}
