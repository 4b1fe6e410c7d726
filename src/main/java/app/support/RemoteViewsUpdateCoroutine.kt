/*
 * Starts three background observers, from the data store, the network client and the location
 * provider, and stores each job on the app. A throw skips the remaining starts and is logged with
 * no tag.
 */
package app.support

import fendedor.ios.widget.topwidgets.BaseApp
import app.vivo.ErrorLogger

class RemoteViewsUpdateCoroutine(private val app: BaseApp) {
    suspend fun run() {
        var th: Throwable? = null
        try {
            app.loadJob = app.dataStore.value.observeState()
            app.observeJob = app.networkClient.value.observeUpdates()
            app.collectJob = app.locationProvider.value.refreshFlow()
        } catch (e: Throwable) {
            th = e
        }
        if (th != null) {
            ErrorLogger.logErrorWithTag(null, th)
        }
    }
}
