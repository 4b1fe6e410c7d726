package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

private class SyneNoDismissAction(
    private val viewModel: SyneNoViewModel
) : () -> Unit {
    /**
     * Only turns reward ads off. VIP and unlock items stay unchanged.
     */
    override fun invoke() {
        viewModel.setRewardAdEnabled(false)
    }
}
