package fendedor.ios.widget.topwidgets.ui.activity.photo

object IsValidMoveLambda : (k6.e_2, k6.e_2) -> Boolean {
    override fun invoke(from: k6.e_2, to: k6.e_2): Boolean {
        // A move is valid only when neither endpoint's a is zero.
        return from.a != 0 && to.a != 0
    }
}
