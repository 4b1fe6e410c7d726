/*
 * Routes a theme item click by the current download state. During a download it resumes the
 * pending download continuation on the lifecycle scope. Otherwise it starts downloading the
 * clicked theme's assets by key on the IO dispatcher.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import themedto.ThemeLiteDto
import app.themepreview.downloadThemeAssetsContinuation

class ThemeItemClickHandler(private val activity: ThemePreviewActivity) : (ThemeLiteDto) -> Unit {
    override fun invoke(theme: ThemeLiteDto) {
        // The state is read once per click, so a change after this line doesn't switch the branch.
        val state = activity.viewModel.state.value
        // While a download is running the click is handled on the lifecycle scope instead
        if (state.downloadState is DownloadState.Downloading) {
            activity.lifecycleScope.launch {
                activity.downloadThemeAssetsContinuation()
            }
        } else {
            activity.coroutineScope.launch(Dispatchers.IO) {
                val key = theme.key
                activity.downloadThemeAssets(key)
            }
        }
    }
}
