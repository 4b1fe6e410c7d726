package fendedor.ios.widget.topwidgets.ui.activity.photo

/**
 * Accepts an h0.d_2 value and does nothing with it.
 */
object SnackbarActionLambda : (h0.d_2) -> Unit {
    override fun invoke(p1: h0.d_2) {
    }
}
