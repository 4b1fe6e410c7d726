package app.themepreview

import ad.full.LaunchSource
import app.eventbus.UiState
import fendedor.ios.widget.topwidgets.ui.activity.theme.preview.ThemePreviewActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Leaves the theme preview with no download running: the home is told to show its interstitial
 * slot for this way back, then the activity closes. [themeKey] is the theme left, null for none.
 */
internal class NavigateUpContinuation(
    private val activity: ThemePreviewActivity,
    private val themeKey: String?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.settingsRepository.publish(UiState.Shown(true, LaunchSource.Theme2Home))
        activity.finish()
    }
}
