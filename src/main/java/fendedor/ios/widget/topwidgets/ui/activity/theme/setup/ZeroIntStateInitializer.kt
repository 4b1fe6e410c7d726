package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

/**
 * Same body as ZeroIntStateProvider; changing one leaves the other untouched.
 */
object ZeroIntStateInitializer : () -> Q.j0_2 {
    override fun invoke(): Q.j0_2 = O3.w_2.e(0)
}
