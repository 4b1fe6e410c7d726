/*
 * Takes a (canUpdate, done) pair. Only while done is false does it push canUpdate into the
 * settings view model, launched in the view model's scope.
 */
package app.settings.ui

import androidx.lifecycle.viewModelScope
import fendedor.ios.widget.topwidgets.ui.activity.setting.SettingActivity
import kotlinx.coroutines.launch

class SettingCheckUpdateCollector(private val activity: SettingActivity) {
    suspend fun collect(pair: Pair<Boolean, Boolean>) {
        val (canUpdate, done) = pair
        // When done is true the pair is dropped and the view model keeps its previous value.
        if (!done) {
            val viewModel = activity.getSettingViewModel()
            viewModel.viewModelScope.launch {
                viewModel.updateCanUpdate(canUpdate)
            }
        }
    }

}
