package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt supplies this through its ViewModel factory, with no injected constructor parameters.
 */
@HiltViewModel
class AldaRioViewModel @Inject constructor(
) : ViewModel() {
    /**
     * The screen state the app/aldario/flow helpers read (ActiveFlagCollector forwards bidEnabled).
     */
    data class AldaRioUiState(
        val bidEnabled: Boolean? = null,
    )
}
