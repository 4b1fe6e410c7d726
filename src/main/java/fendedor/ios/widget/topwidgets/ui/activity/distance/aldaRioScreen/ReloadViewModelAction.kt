/*
 * Adapts the view model's refresh call into a plain no-argument function value.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

class ReloadViewModelAction(
    private val viewModel: AldaRioViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.refresh()
    }
}
