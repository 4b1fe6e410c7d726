package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import kotlinx.coroutines.CoroutineScope

class CustomIconUpdater(
    private val viewModel: SyneNoViewModel,
    private val iconName: String,
    private val iconPath: String?
) {
    /**
     * The path is passed through to the DAO as given, including null.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.themeDatabase.getThemeIconDao().updateIcon(
            themeId = viewModel.uiStateFlow().value.themeId,
            iconName = iconName,
            customIconPath = iconPath
        )

    }
}
