/*
 * Sets the loading flag when the icon install flow starts; TryInstallIconResult or
 * TryInstallIconError clears it.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import app.widget.domain.UpdateResult
import kotlinx.coroutines.flow.FlowCollector

class TryInstallIconStart(
    val activity: SyneNoActivity
) : suspend (FlowCollector<UpdateResult>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<UpdateResult>) {
        activity.viewModel.isLoading = true
    }
}
