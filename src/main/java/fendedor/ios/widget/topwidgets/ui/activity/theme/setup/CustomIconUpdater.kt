package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import kotlinx.coroutines.CoroutineScope

class CustomIconUpdater(
    private val viewModel: SyneNoViewModel,
    private val iconName: String,
    private val iconPath: String
) {
    /**
     * The package is passed through to the DAO as given.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.themeDatabase.getThemeIconDao().updateIcon(
            id = viewModel.state.value.themeId,
            path = iconName,
            customPackage = iconPath
        )

    }
}
