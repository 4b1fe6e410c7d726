/*
 * Starts the promoter service for the loading screen: builds its config with a fixed endpoint,
 * then runs initialisation on the IO dispatcher, logging any failure instead of rethrowing it.
 */
package app.splash

import app.promoter.PromoterServer
import app.vivo.ErrorLogger
import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private typealias BasePromoterConfig = PromoterServer.Config

class InitDataCoroutine(
    private val activity: LoadingActivity
) {
    suspend fun run() {
        val owner = LoadingActivity.INITIAL_FLAG
        val promoterConfig = BasePromoterConfig().apply {
            url = "https://config.promoter.example/widgets"
        }
        withContext(Dispatchers.IO) {
            // runCatching keeps an init error from propagating to the caller of run.
            runCatching { PromoterServer.init(activity, promoterConfig) }
                .onFailure { ErrorLogger.logErrorWithTag(null, it) }
        }
    }
}
