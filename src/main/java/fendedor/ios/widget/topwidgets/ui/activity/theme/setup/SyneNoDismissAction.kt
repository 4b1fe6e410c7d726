package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

/**
 * Dismissing only switches the reward ad off in the view model.
 */
class SyneNoDismissAction(
    private val viewModel: SyneNoViewModel
) : () -> Unit {
    /**
     * Only turns reward ads off. VIP and unlock items stay unchanged.
     */
    override fun invoke() {
        viewModel.setRewardAdEnabled(false)
    }
}
