/*
 * Draws one row of a lazy grid of theme widgets as three square, rounded thumbnails loaded from
 * file paths. The row index selects items rowIndex*3 through rowIndex*3+2 from the list. For each
 * item, isSelected decides two things: whether tapping the tile calls onClick, and whether an
 * unlock button that calls onRemove is overlaid at the tile's bottom.
 */
package app.syneno

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import android.content.Context
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.io.File
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.UnlockAdButton
import app.ui.dimension.scaledDp
import clipping.roundedClip

class ThemeGridRowItem(
    private val items: List<ThemeWidget>,
    private val rowIndex: Int,
    private val isSelected: (ThemeWidget) -> Boolean,
    private val onClick: (ThemeWidget) -> Unit,
    private val context: Context,
    private val onRemove: (ThemeWidget) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        // Horizontal weights are 21 for each outer margin, 100 per tile and 17 between tiles. The
        // row therefore splits into 21+100+17+100+17+100+21 = 376 parts, and each tile gets
        // 100/376 of the width.
        Row(
            modifier = Modifier
                .fillMaxWidth(1.0f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            content = {
                Spacer(modifier = Modifier.weight(21f, true))
                // Each row shows three consecutive items.
                for ((index, i) in (0 until 3).withIndex()) {
                    // For rowIndex 2 this reads items 6, 7 and 8. The list must hold at least
                    // rowIndex*3+3 items, or the lookup throws.
                    val item = items[rowIndex * 3 + i]
                    // aspectRatio 1 makes the tile's height equal its weighted width. The tile
                    // accepts clicks only while isSelected returns true.
                    Box(
                        modifier = Modifier
                            .weight(100f, true)
                            .aspectRatio(1.0f, false)
                            .roundedClip(12)
                            .clickable(
                                enabled = isSelected(item),
                                onClick = { onClick(item) },
                            ),
                        contentAlignment = Alignment.BottomCenter,
                    ) {
                        // The image request is remembered per item, so it is rebuilt only when the
                        // item shown in this slot changes, not on every recomposition.
                        val imageData by remember(item) {
                            mutableStateOf(
                                context.let { ctx ->
                                    ImageRequest.Builder(ctx)
                                        .data(File(item.path))
                                        .build()
                                }
                            )
                        }
                        // Crop at full height fills the square tile and cuts off whatever
                        // overflows.
                        AsyncImage(
                            model = imageData,
                            contentDescription = "",
                            modifier = Modifier.fillMaxHeight(1.0f),
                            contentScale = ContentScale.Crop,
                        )
                        // Unselected tiles get the unlock button at the bottom, padded 12 from the
                        // bottom and 4 at each side. Tapping it calls onRemove instead of onClick.
                        if (!isSelected(item)) {
                            Box(
                                modifier = Modifier
                                    .padding(bottom = 12.scaledDp())
                                    .padding(horizontal = 4.scaledDp()),
                                contentAlignment = Alignment.TopStart,
                                content = {
                                    UnlockAdButton(
                                        onClick = { onRemove(item) },
                                    )
                                },
                            )
                        }
                    }
                    // Gaps follow only the first two tiles (index 0 and 1), so the last tile is
                    // followed directly by the weight-21 margin.
                    if (index < 2) {
                        Spacer(modifier = Modifier.weight(17f, true))
                    }
                }
                Spacer(modifier = Modifier.weight(21f, true))
            },
        )
    }
}
