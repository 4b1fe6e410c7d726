/*
 * Shows a rounded debug panel with a back-arrow top bar and a single Apply button. The back arrow
 * calls onCancel directly. Apply wraps onApply in an EnableAllFlagsAction, so pressing it delivers
 * a SyneNoDebugDto with showLoading = true. No state is kept here, and both outcomes go to the
 * caller.
 */
package app.addfriend

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

@Composable
fun ThemePreviewScreen(
    onCancel: () -> Unit,
    onApply: (SyneNoDebugDto) -> Unit
) {
    // RoundedCornerShape(10) rounds the corners by a percentage of the shorter side, and clip
    // trims both the top bar and the list to that outline.
    Box(
        modifier = Modifier.clip(RoundedCornerShape(10))
    ) {
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            TopAppBar(
                title = {},
                actions = {
                    IconButton(
                        onClick = onCancel
                    ) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "edit"
                        )
                    }
                }
            )

            // wrapContentHeight sizes the list to its content. Because background comes before
            // padding, the 20 dp padding area is painted too.
            LazyColumn(
                modifier = Modifier
                    .wrapContentHeight()
                    .background(MaterialTheme.colors.background, RectangleShape)
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                item {
                    // EnableAllFlagsAction is a Function0, so it serves directly as onClick; a new
                    // one is built on each recomposition.
                    Button(onClick = EnableAllFlagsAction(onApply)) {
                        Text("Apply")
                    }
                }
            }
        }
    }
}
