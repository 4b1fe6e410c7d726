/*
 * Renders one wallpaper card in a lazy row. The card loads the stored wallpaper file by its
 * absolute path and overlays a button chosen by whether the entry counts as selected. The parent
 * supplies the list, the index, a height cap and the callbacks. Only the first item also reports
 * its on-screen bounds.
 */
package app.syneno

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.min
import logging.AppLogger
import app.ui.dimension.scaledDp
import coil.compose.AsyncImage
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.ActionButton
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SecondaryButton
import entity.WallpaperEntity

/**
 * One theme of the row: the wallpaper preview with an action button at the bottom.
 * The button depends on [isSelectedPredicate].
 */
@Composable
fun LazyItemScope.ThemeItemContent(
    index: Int,
    items: List<WallpaperEntity>,
    maxHeight: Dp,
    context: Context,
    onThemeSelected: (Rect) -> Unit,
    isSelectedPredicate: (WallpaperEntity) -> Boolean,
    onPrimaryAction: (WallpaperEntity) -> Unit,
    onSecondaryAction: (WallpaperEntity) -> Unit,
) {
    // Fails if index is outside items; ThemeRowContent only passes indices below items.size.
    val entity = items[index]
    // Keyed on entity, so the path is rebuilt and logged only when the entry changes, not on every
    // recomposition.
    val path = remember(entity) {
        // For path "a/w1.png" this gives "<filesDir>/themes/a/w1.png".
        val path = context.filesDir.absolutePath + "/themes/" + entity.path
        AppLogger.log("path: $path")
        path
    }
    // Height is capped at the smaller of maxHeight and scaled 352 dp; for example, maxHeight 300
    // dp against 352 dp gives 300 dp. Bottom-center alignment places the button box at the card's
    // base.
    Box(
        modifier = Modifier
            .width(scaledDp(162))
            .heightIn(max = min(maxHeight, scaledDp(352)))
            .clip(RoundedCornerShape(scaledDp(16))),
        contentAlignment = Alignment.BottomCenter,
    ) {
        AsyncImage(
            model = path,
            contentDescription = "wallpaper$index",
            contentScale = ContentScale.Crop,
        )
        // The bounds are reported on every layout pass of item 0, so onThemeSelected may be called
        // repeatedly with updated positions.
        Box(
            modifier = Modifier
                .padding(bottom = scaledDp(12))
                .onGloballyPositioned { coordinates ->
                    if (index == 0) onThemeSelected(coordinates.boundsInRoot())
                },
        ) {
            // Unselected entries get the primary action button, and selected ones get the
            // secondary one.
            if (!isSelectedPredicate(entity)) {
                ActionButton(
                    onClick = { onPrimaryAction(entity) },
                )
            } else {
                SecondaryButton(
                    onClick = { onSecondaryAction(entity) },
                )
            }
        }
    }
}
