package fendedor.ios.widget.topwidgets.ui.activity.photo

/**
 * Takes an h0.d_2 argument and ignores it.
 */
object SnackbarResultIgnoringLambda : (h0.d_2) -> Unit {
    override fun invoke(p1: h0.d_2) {}
}
