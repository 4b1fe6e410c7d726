package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Action that runs the secondary action handler in the view model scope.
 */
internal class ReloadFriendsAction(private val viewModel: AldaRioViewModel) {
    operator fun invoke() {
        // A new handler is made on every call. Running it in viewModelScope cancels it once the
        // view model is cleared.
        val handler = SecondaryActionClickHandler(viewModel)
        viewModel.viewModelScope.launch {
            handler.invoke()
        }
    }
}
