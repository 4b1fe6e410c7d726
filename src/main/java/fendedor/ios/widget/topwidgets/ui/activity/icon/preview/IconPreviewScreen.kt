/*
 * Draws the icon pack preview from IconPreviewViewModel's UiState. It shows the selected pack's
 * name and a download button that shows the download's progress, plus a centred spinner while
 * showTaskProcess is set. The button writes its bounds in root coordinates into taskState on every
 * layout, so the caller always holds its current position. A tap passes the pack to onDownload;
 * with no pack, the button is disabled.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import download.DownloadIconUseCase.DownloadState
import model.IconItem

/**
 * The icon pack preview: the pack's name, its download button (with the download's progress) and,
 * while its setup loads, a progress overlay. [taskState] keeps the button's bounds.
 */
@Composable
fun IconPreviewScreen(
    userConfigUiState: IconPreviewViewModel.UiState,
    taskState: MutableState<Rect>,
    onDownload: (IconItem) -> Unit,
) {
    // icon is null when the list is empty or themeIndex is out of range; the name then shows as
    // empty and the button is disabled.
    val icon = userConfigUiState.icon
    Box(Modifier.fillMaxSize()) {
        Column(
            Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(icon?.name ?: "")
            // Read into a local so the smart cast to Downloading below can reach its progress.
            val download = userConfigUiState.downloadState
            Button(
                onClick = { icon?.let(onDownload) },
                enabled = icon != null,
                modifier = Modifier.fillMaxWidth().onGloballyPositioned { taskState.value = it.boundsInRoot() },
            ) {
                // A Downloading state with progress 42 shows "42%"; every other state shows
                // "Download".
                Text(if (download is DownloadState.Downloading) "${download.progress}%" else "Download")
            }
        }
        // Drawn after the Column inside the Box, so the spinner sits on top of the content,
        // centred.
        if (userConfigUiState.showTaskProcess) {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }
}
