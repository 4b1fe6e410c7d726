/*
 * Casts the value to Boolean and hands it to a dialog callback, or to a no-op callback when built
 * without arguments.
 */
package app.activity.coroutines

import fendedor.ios.widget.topwidgets.ui.activity.main.ShowDialogCallbackA
import app.syneno.NoOpBooleanCallback

class BooleanPassThrough
private constructor(
    private val kind: Int,
    private val callback: (Boolean) -> Unit,
) : (Any?) -> Unit {
    constructor() : this(1, NoOpBooleanCallback)

    constructor(callback: ShowDialogCallbackA) : this(0, callback)

    override operator fun invoke(value: Any?) = callback(value as Boolean)
}
