package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

/**
 * Same body as ZeroIntStateInitializer; changing one leaves the other untouched.
 */
object ZeroIntStateProvider : () -> Q.j0_2 {
    override fun invoke(): Q.j0_2 = O3.w_2.e(0)
}
