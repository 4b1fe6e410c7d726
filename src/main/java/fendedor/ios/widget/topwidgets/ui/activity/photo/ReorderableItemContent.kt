/*
 * Draws one photo in the reorderable list: a ConstraintLayout sized to scaledSize(54), or
 * scaledSize(60) while the photo is dragged, holding the thumbnail, which gets that same size
 * together with the index, the count and both removal callbacks.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import dimens.scaledSize
import model.PhotoItem
import app.photo.ui.PhotoThumbnailContent

@Composable
fun ReorderableItemContent(
    index: Int,
    size: Int,
    itemRemoved: (Int) -> Unit,
    p: PhotoItem,
    onPhotoRemoved: (PhotoItem) -> Unit,
    isDragging: Boolean
) {
    val elevation = if (isDragging) scaledSize(60) else scaledSize(54)
    val padding = Modifier.size(elevation)

    ConstraintLayout(modifier = padding) {
        PhotoThumbnailContent(index, size, itemRemoved, p, elevation, onPhotoRemoved)
    }
}
