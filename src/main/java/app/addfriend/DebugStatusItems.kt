/*
 * Renders five label-and-button rows, one per ThemePreviewDebugDto flag, into a lazy list item.
 * Each Show button sends a fresh ThemePreviewDebugDto to the callback given at construction, with
 * only its own flag true. The class is called like a function and takes a LazyItemScope, which a
 * LazyColumn item block provides. No state is kept here, so pressing the same button twice sends
 * two equal values.
 */
package app.addfriend

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

/**
 * onStateChange gets every request. Whether earlier flags stay shown is up to the caller, because
 * each value it receives has just one flag true.
 */
class DebugStatusItems(
    private val onStateChange: (ThemePreviewDebugDto) -> Unit
) {
    /**
     * The five Rows are emitted directly into the caller's item, with no wrapping container.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // SpaceEvenly spreads the label and button across the full width, with equal gaps before,
        // between and after them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "GuideForNewbie",
                fontWeight = FontWeight.Bold
            )
            // Example: a click here sends ThemePreviewDebugDto(showGuideForNewbie = true) with the
            // other four flags left false.
            Button(
                onClick = {
                    onStateChange(ThemePreviewDebugDto(showGuideForNewbie = true))
                }
            ) {
                Text("Show")
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "DownloadingWarning",
                fontWeight = FontWeight.Bold
            )
            // The same pattern applies in this row, but only showDownloadingWarning is set.
            Button(
                onClick = {
                    onStateChange(ThemePreviewDebugDto(showDownloadingWarning = true))
                }
            ) {
                Text("Show")
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "DownloadFailed",
                fontWeight = FontWeight.Bold
            )
            Button(
                onClick = {
                    onStateChange(ThemePreviewDebugDto(showDownloadFailed = true))
                }
            ) {
                Text("Show")
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "BlockSuccess",
                fontWeight = FontWeight.Bold
            )
            Button(
                onClick = {
                    onStateChange(ThemePreviewDebugDto(showBlockSuccess = true))
                }
            ) {
                Text("Show")
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "ReportSuccess",
                fontWeight = FontWeight.Bold
            )
            // Only showReportSuccess is set, so ReportSuccess is the last of the five single-flag
            // requests.
            Button(
                onClick = {
                    onStateChange(ThemePreviewDebugDto(showReportSuccess = true))
                }
            ) {
                Text("Show")
            }
        }
    }
}
