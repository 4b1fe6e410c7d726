/*
 * Draws one lazy-list row for the theme item at a given index: a rounded preview image, loaded
 * with Coil from the item's file path, placed between weighted spacers. onItemClick decides
 * whether the tile is clickable, opening onPreview. When it returns false, an unlock button is
 * shown at the bottom of the tile and passes the item to onSelectable.
 */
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
import app.ui.dimension.scaledDp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.UnlockAdButton
import java.io.File

class ThemeItemComposable(
    private val items: List<ThemeWidget>,
    private val onItemClick: (ThemeWidget) -> Boolean,
    private val onPreview: (ThemeWidget) -> Unit,
    private val context: Context,
    private val onSelectable: (ThemeWidget) -> Unit,
) {

    @Composable
    fun invoke(lazyListScope: LazyItemScope, index: Int) {
        // items[index] throws for an index outside the list, so the caller must pass an index
        // below items.size.
        val item = items[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = scaledDp(16))
        ) {
            // The row weights 21, 217, 117 and 20 sum to 375, so the image tile takes 217/375 of
            // the row width.
            Spacer(modifier = Modifier.weight(21f, true))
            Box(
                modifier = Modifier
                    .weight(217f, true)
                    .aspectRatio(0.99086756f, false)
                    .clip(RoundedCornerShape(scaledDp(12)))
                    .clickable(
                        enabled = onItemClick(item)
                    ) { onPreview(item) },
                contentAlignment = Alignment.BottomCenter,
            ) {
                // Keyed on item, so the image request is rebuilt only when a different item is
                // shown.
                val model = remember(item) {
                    mutableStateOf(
                        ImageRequest.Builder(context).also {
                            it.data(File(item.path))
                        }.build()
                    )
                }
                // ContentScale.None draws the image at its own size, and the rounded clip on the
                // Box trims anything that overflows.
                AsyncImage(
                    model = model.value,
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.None,
                )
                // Locked items get an overlay button at the bottom centre, because the Box aligns
                // its children to BottomCenter.
                if (!onItemClick(item)) {

                    Box(
                        modifier = Modifier
                            .padding(bottom = scaledDp(12))
                            .padding(horizontal = scaledDp(4))
                    ) {
                        UnlockAdButton(
                            onClick = ItemSelectAction2(onSelectable, item),
                        )
                    }
                }
            }
            // The two trailing spacers together weigh 137, which leaves the image off-centre
            // toward the start of the row.
            Spacer(modifier = Modifier.weight(117f, true))
            Spacer(modifier = Modifier.weight(20f, true))
        }
    }


}
