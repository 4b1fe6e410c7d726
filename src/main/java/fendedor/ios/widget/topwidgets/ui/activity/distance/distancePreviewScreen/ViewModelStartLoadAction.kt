/*
 * Starts StartLoadCoroutine with false in viewModelScope, so the load is cancelled together with
 * the view model.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ViewModelStartLoadAction(
    private val viewModel: AddDistanceViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(block = StartLoadCoroutine(viewModel, false))
    }
}
