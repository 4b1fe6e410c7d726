package fendedor.ios.widget.topwidgets.ui.activity.setting

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Loops on compareAndSet so concurrent changes to other fields are never overwritten.
 */
fun updateCanUpdateContinuation(stateFlow: MutableStateFlow<SettingViewModel.UiState>, canUpdate: Boolean) {
    // Retry until the new state replaces the old one without a concurrent change in between
    while (true) {
        val oldValue = stateFlow.value
        val newValue = oldValue.copy(canUpdate = canUpdate)
        if (stateFlow.compareAndSet(oldValue, newValue)) {
            break
        }
    }
}
