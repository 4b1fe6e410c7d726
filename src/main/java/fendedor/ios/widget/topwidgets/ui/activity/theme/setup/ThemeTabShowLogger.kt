/*
 * Sends one "theme_tab_show" analytics event naming the tab that matches the state's content type
 * when it runs as a coroutine block.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import content.ContentType
import kotlinx.coroutines.CoroutineScope
import analytics.Analytics

private class ThemeTabShowLogger(
    private val state: SyneNoViewModel.UiState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each of Wallpaper, Icon and Widget sends its own label. Any other content type falls to
        // the else branch and logs nothing.
        when (state.contentType) {
            ContentType.Wallpaper -> {
                Analytics.logEvent(
                    "theme_tab_show",
                    "wallpaper"
                )
            }

            ContentType.Icon -> {
                Analytics.logEvent(
                    "theme_tab_show",
                    "icon"
                )
            }

            ContentType.Widget -> {
                Analytics.logEvent(
                    "theme_tab_show",
                    "widget"
                )
            }

            else -> Unit
        }
    }
}
