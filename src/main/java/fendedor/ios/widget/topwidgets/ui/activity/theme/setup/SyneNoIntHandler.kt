/*
 * Passes each Int unchanged to onValue and adds no logic of its own.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

private class SyneNoIntHandler(
    private val onValue: (Int) -> Unit,
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        onValue(p1)
    }
}
