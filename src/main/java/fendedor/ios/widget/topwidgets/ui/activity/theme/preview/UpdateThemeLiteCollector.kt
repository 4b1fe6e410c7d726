/*
 * Looks up a theme by its key in the local database and stores the theme in state together with a
 * matching download state.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import themedto.ThemeLiteDto
import entity.ThemeEntity

class UpdateThemeLiteCollector(
    private val viewModel: ThemePreviewViewModel,
    private val theme: ThemeLiteDto,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val themeDto: ThemeEntity? = viewModel.themeDatabase.themeDao().findByUniqueKey(theme.key)

        // No row gives UnDownload; a found row gives DownloadSuccess carrying the row's id, not
        // the theme key.
        val downloadState = if (themeDto == null) DownloadState.UnDownload
        else DownloadState.DownloadSuccess(themeId = themeDto.id)

        viewModel._state.update {
            it.copy(
                theme = theme,
                downloadState = downloadState
            )
        }
    }
}
