/*
 * Composable debug panel: a clipped box holds a column with a top app bar and a lazy list. The bar
 * takes its title and its action button's content from PreviewComposables, and the button calls
 * onCancel. The list holds a single item built by DebugStatusItems(onApply), so any
 * ThemePreviewDebugDto choice reaches the caller through onApply.
 */
package app.addfriend

import androidx.compose.runtime.Composable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun DebugSettingsScreen(
    onCancel: () -> Unit,
    onApply: (ThemePreviewDebugDto) -> Unit
) {
    // RoundedCornerShape with an Int takes a percent, so each corner radius is 10 percent of the
    // box's shorter side.
    Box(modifier = Modifier.clip(RoundedCornerShape(10))) {
        Column {
            TopAppBar(
                title = PreviewComposables.debugThemePreviewLambda,
                actions = {
                    IconButton(onClick = onCancel, content = PreviewComposables.themePreviewLambda)
                }
            )

            // Modifier order matters: background follows wrapContentSize, so it fills only the
            // wrapped size, and padding comes after background, so the 20 dp sits inside the
            // coloured area.
            LazyColumn(
                modifier = Modifier
                    .wrapContentSize()
                    .background(MaterialTheme.colors.background)
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // DebugStatusItems(onApply) returns something callable that is invoked at once
                // with this item scope.
                item { DebugStatusItems(onApply)(this) }
            }
        }
    }
}
