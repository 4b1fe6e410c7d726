/*
 * A shared Function0 that does nothing; the preview screen passes it as its debug callback.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.widgets

object NoOpAction: Function0<Unit>{
    override fun invoke() {

    }
}
