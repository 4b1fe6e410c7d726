/*
 * Passes only the myWidget of each WidgetState to the callback and drops the rest.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import app.theme.WidgetState
import dto.MyWidgetDto

internal class ResultForwarder(
    private val callback: (MyWidgetDto) -> Unit
) : (WidgetState) -> Unit {
    override fun invoke(it: WidgetState) {
        callback(it.myWidget)
    }
}
