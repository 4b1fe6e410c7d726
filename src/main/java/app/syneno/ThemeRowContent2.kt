package app.syneno

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import app.ui.dimension.DimensionUtils
import coil.compose.AsyncImage
import coil.request.ImageRequest
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.UnlockAdButton
import java.io.File

/**
 * rowIndex selects a three-item slice of items, and columnCount says how many cells of that slice
 * are filled. Only values up to 3 have any effect.
 */
internal class ThemeRowContent2(
    private val columnCount: Int,
    private val items: List<ThemeWidget>,
    private val rowIndex: Int,
    private val isSelected: (ThemeWidget) -> Boolean,
    private val onItemClick: (ThemeWidget) -> Unit,
    private val context: Context,
    private val onRemove: (ThemeWidget) -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // The weights add up to 21 + 3×100 + 2×17 + 21 = 376. Each cell gets 100/376 of the
            // row width and stays square through aspectRatio.
            Spacer(modifier = Modifier.weight(21f))
            // Three cells per row; cells past columnCount stay empty to keep the layout.
            for (i in 0..2) {
                if (i < columnCount) {
                    // The stride is always 3, whatever columnCount is. For example, rowIndex 2 and
                    // i 1 read items[7], so items must hold every index a filled cell reaches.
                    val idx = rowIndex * 3 + i
                    val item = items[idx]
                    val selected = isSelected(item)
                    // The click is enabled only when isSelected is true. Unselected cells ignore
                    // taps and depend on the overlay button below.
                    Box(
                        modifier =
                            Modifier
                                .weight(100f)
                                .aspectRatio(1f)
                                .clip(RoundedCornerShape(DimensionUtils.dp(12)))
                                .clickable(enabled = selected, onClick = ThemeItemClickAction(onItemClick, item)),
                        contentAlignment = Alignment.BottomCenter,
                    ) {
                        // Keyed on item, so the image request is rebuilt only when this cell
                        // receives a different item, not on every recomposition.
                        val requestState =
                            remember(item) {
                                mutableStateOf(
                                    ImageRequest.Builder(context)
                                        .data(File(item.path))
                                        .build(),
                                )
                            }
                        // ContentScale.None draws the file at its own size, and the rounded clip
                        // on the cell cuts off anything that spills past it.
                        AsyncImage(
                            model = requestState.value,
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.None,
                        )
                        // This check runs isSelected a second time. The button appears exactly in
                        // cells whose click is disabled, as long as both calls return the same
                        // answer.
                        if (!isSelected(item)) {
                            // Because the parent Box aligns content to the bottom center, the
                            // button sits 12 dp above the cell's lower edge and 4 dp in from each
                            // side.
                            Box(
                                modifier =
                                    Modifier
                                        .padding(bottom = DimensionUtils.dp(12))
                                        .padding(horizontal = DimensionUtils.dp(4)),
                            ) {
                                UnlockAdButton(
                                    onClick = ThemeItemRemoveAction(onRemove, item),
                                )
                            }
                        }
                    }
                } else {
                    // It uses the same weight and ratio as a filled cell, so column positions
                    // match between full and partial rows.
                    Box(modifier = Modifier.weight(100f).aspectRatio(1f))
                }
                // Gaps go only between cells: two per row, none after the third cell.
                if (i < 2) {
                    Spacer(modifier = Modifier.weight(17f))
                }
            }
            Spacer(modifier = Modifier.weight(21f))
        }
    }
}
