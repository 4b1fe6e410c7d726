/*
 * Shows a fixed snackbar message, and does nothing when the host state is null.
 */
package app.ads.override

import app.widget2.WidgetSnackbarHostState

class RemoteConfigOverrideDialogTask(
    private val remoteConfig: WidgetSnackbarHostState?,
) {
    suspend fun run() {
        remoteConfig?.showSnackbar(
            message = "覆写功能已开启，程序将使用本地开关覆盖原有逻辑"
        )
    }
}
