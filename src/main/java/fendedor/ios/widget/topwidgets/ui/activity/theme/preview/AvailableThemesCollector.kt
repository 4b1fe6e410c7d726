/*
 * Logs each emitted theme list and the current theme, then stores the list in the view model's
 * state.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

import logging.AppLogger

import kotlinx.coroutines.flow.update
import themedto.ThemeLiteDto

class AvailableThemesCollector(
    private val viewModel: ThemePreviewViewModel
) : (List<ThemeLiteDto>) -> Unit {
    override fun invoke(themes: List<ThemeLiteDto>) {
        AppLogger.setTag("ThemePreviewViewModel")
            .log("availableList: $themes")

        AppLogger.setTag("ThemePreviewViewModel")
            .log("theme: ${viewModel._state.value.theme}")

        // One atomic update sets both fields, so isEmpty matches the list stored with it.
        viewModel._state.update {
            it.copy(
                themes = themes,
                isEmpty = themes.isEmpty()
            )
        }
    }
}
