package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

/**
 * Dismissing only marks the reward ad as no longer in progress in the view model.
 */
class SyneNoDismissAction(
    private val viewModel: SyneNoViewModel
) : () -> Unit {
    /**
     * Only clears the in-progress flag. VIP and unlock items stay unchanged.
     */
    override fun invoke() {
        viewModel.setRewardAdInProgress(false)
    }
}
