package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt supplies this through its ViewModel factory, with no injected constructor parameters.
 */
@HiltViewModel
class AldaRioViewModel @Inject constructor(
) : ViewModel()
