package app.addfriend

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

/**
 * Wraps the whole debug sheet, with the title bar and the list, in one rounded clip so the corners
 * follow a single outline.
 */
@Composable
fun ScreenContent(
    onCancel: () -> Unit,
    onApply: (WidgetsDebugDto) -> Unit
) {
    // RoundedCornerShape(10) takes a percent, so each corner's radius is 10% of the box's shorter
    // side.
    Box(
        modifier = Modifier.clip(RoundedCornerShape(10))
    ) {
        Column {
            TopAppBar(
                title = WidgetDebugComposables.titleLambda,
                actions = { IconButton(onClick = onCancel, content = WidgetDebugComposables.contentLambda) },
            )
            // The list paints a square background, and the outer clip is what rounds its lower
            // corners.
            LazyColumn(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .wrapContentHeight()
                    .background(MaterialTheme.colors.background, RectangleShape)
                    .padding(20.dp),
            ) {
                item {
                    ThemeIntroItem(onShow = onApply)
                }
            }
        }
    }
}
