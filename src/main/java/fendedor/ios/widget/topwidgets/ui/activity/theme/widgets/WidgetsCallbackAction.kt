/*
 * A Function0 wrapper whose invoke forwards to the stored action.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.widgets

class WidgetsCallbackAction(val action: () -> Unit): Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }
}
