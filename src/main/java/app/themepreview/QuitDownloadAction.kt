/*
 * Serves as a plain function callback that publishes a shown UI state and then closes the theme
 * preview screen.
 */
package app.themepreview

import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.eventbus.UiState
import ad.full.LaunchSource
import fendedor.ios.widget.topwidgets.ui.activity.theme.preview.ThemePreviewActivity
import kotlinx.coroutines.launch

internal class QuitDownloadAction(private val activity: ThemePreviewActivity) : () -> Unit {

    override fun invoke() {
        activity.isDialogShowing = false
        // finish runs only after publish returns, in the same coroutine; the analytics log does
        // not wait for it.
        activity.lifecycleScope.launch {
            activity.settingsRepository.publish(UiState.Shown(true, LaunchSource.Theme2Home))
            activity.finish()
        }
        Analytics.log("theme_download_result", "quit")
    }
}
