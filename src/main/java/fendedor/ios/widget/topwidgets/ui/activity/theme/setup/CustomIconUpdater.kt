/*
 * Writes the chosen icon name and package to the icon DAO. The row is keyed by the theme id, which
 * is read from the view model's state when invoked.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import kotlinx.coroutines.CoroutineScope

class CustomIconUpdater(
    private val viewModel: SyneNoViewModel,
    private val iconName: String,
    private val packageName: String
) {
    /**
     * The package is passed through to the DAO as given.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.themeDatabase.getThemeIconDao().updateIcon(
            id = viewModel.state.value.themeId,
            name = iconName,
            customPackage = packageName
        )

    }
}
