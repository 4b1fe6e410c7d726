/*
 * Handles an icon install error: it clears the loading flag, logs the error and emits Failure
 * downstream, so the result handler treats the error like a reported failure.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import app.widget.domain.UpdateResult
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

class TryInstallIconError(
    val activity: SyneNoActivity
) : suspend (FlowCollector<UpdateResult>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<UpdateResult>, error: Throwable) {
        activity.viewModel.isLoading = false
        AppLogger.d("tryInstallIcon error: $error")
        collector.emit(UpdateResult.Failure)
    }
}
