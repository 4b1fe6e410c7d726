package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class ThemeIdUpdater(
    private val viewModel: SyneNoViewModel,
    private val themeId: Long
) {
    /**
     * A missing theme still updates themeId but leaves the name and style empty.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val theme = viewModel.themeDatabase.getThemeDao().findById(themeId)
        viewModel.uiState.update {
            it.copy(
                themeId = themeId,
                themeName = theme?.name ?: "",
                style = theme?.category ?: ""
            )
        }
    }
}
