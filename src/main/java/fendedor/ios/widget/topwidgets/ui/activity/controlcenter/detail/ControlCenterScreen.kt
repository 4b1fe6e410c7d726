/*
 * Compose detail screen of a control center style. It shows a cancel button, the style's name, its
 * download progress or failure, and a note when the control center service is on. It also writes
 * the name text's bounds, in root coordinates, into a state the caller holds, which is updated
 * after each layout.
 */
package fendedor.ios.widget.topwidgets.ui.activity.controlcenter.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fendedor.ios.widget.topwidgets.R
import usecase.DownloadCCUseCase

/** The detail screen: the style's name, its download progress and the back button. */
@Composable
fun Screen(uiState: ControlCenterUiState, anchorBounds: MutableState<Rect>, onBack: () -> Unit) {
    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.safeDrawingPadding().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The back action is shown with the cancel string.
            TextButton(onClick = onBack) { Text(stringResource(R.string.cancel)) }
            Text(
                uiState.current?.name.orEmpty(),
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.onGloballyPositioned { anchorBounds.value = it.boundsInRoot() }
            )
            when (val state = uiState.downloadState) {
                is DownloadCCUseCase.DownloadState.InProgress -> {
                    Text(stringResource(R.string.download_ing))
                    // progress is read as a percentage: 45 becomes 0.45 of the bar. The lambda
                    // form reads the value when the bar is drawn.
                    LinearProgressIndicator(progress = { state.progress / 100f }, modifier = Modifier.fillMaxWidth())
                }
                // Any other download state shows nothing here.
                DownloadCCUseCase.DownloadState.Failed -> Text(stringResource(R.string.download_failed))
                else -> {}
            }
            // Shown only while the service is enabled.
            if (uiState.serviceEnabled) Text(stringResource(R.string.control_center_service_on))
        }
    }
}
