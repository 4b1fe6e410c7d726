/*
 * Lays out one thumbnail and its remove button in the enclosing constraint layout. A transition
 * keyed on whether this index equals the selected index animates the frame's padding, border width
 * and colour, and the corner radii of the frame and the image. Taps on the frame report the index
 * through a 300 ms throttled click. Taps on the round remove icon report the PhotoItem the same
 * way.
 */
package app.photo.ui

import C.Box
import C0.painterResource
import F0.border
import I.CircleShape
import I.RoundedCornerShape
import M.MaterialTheme
import Q.getValue
import Q.remember
import T0.dp
import U3.AsyncImage
import Z0.ConstraintLayoutScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import animation.defaultAnimationSpec
import app.ui.dimension.getDimensionInComposition
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.photo.RemoveIconConstraint
import fendedor.ios.widget.topwidgets.ui.activity.photo.ThumbnailConstraint
import e2.clip
import model.PhotoItem
import ui.theme.ColorPalette
import app.layout.subcompose.ContentScale
import ui.motion.animateColor
import x.animateDp
import x.updateTransition
import y.Image
import y0.LocalDensity

// One thumbnail of the photo strip with its selection frame and remove button
@Composable
fun ConstraintLayoutScope.PhotoThumbnailContent(
    index: Int,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    thumbnail: PhotoItem,
    cornerRadius: Float,
    onDeleteClick: (PhotoItem) -> Unit
) {
    // The first ref places the framed image and the second places the remove icon.
    val (constrainedRef, constrainedRef2) = createRefs()
    // The target is true only for the selected thumbnail, and each animated value below switches
    // between its selected and unselected figure.
    val updateTransitionScope = updateTransition(
        targetState = index == selectedIndex,
        label = "crop-thumb-indicator"
    )
    // When selected, the padding is 5dp, the border 2dp, the image radius 9dp and the frame radius
    // 14dp. When unselected they are 1dp, 1dp, 0dp and 9dp.
    val padding by updateTransitionScope.animateDp(
        transitionSpec = { defaultAnimationSpec() }
    ) { if (it) 5.dp else 1.dp }
    val animateChainValue by updateTransitionScope.animateColor {
        if (it) MaterialTheme.colors.e() else ColorPalette.hint
    }
    val borderWidth by updateTransitionScope.animateDp(
        transitionSpec = { defaultAnimationSpec() }
    ) { if (it) 2.dp else 1.dp }
    val imageRadius by updateTransitionScope.animateDp(
        transitionSpec = { defaultAnimationSpec() }
    ) { if (it) 9.dp else 0.dp }
    val frameRadius by updateTransitionScope.animateDp(
        transitionSpec = { defaultAnimationSpec() }
    ) { if (it) 14.dp else 9.dp }

    // The border is drawn on the outer edge, then padding insets both the image and the click
    // area, so the padded ring between the frame and the image takes no taps.
    Box(
        modifier = Modifier
            .border(borderWidth, animateChainValue, RoundedCornerShape(frameRadius))
            .clip(RoundedCornerShape(frameRadius))
            .padding(padding)
            .composed { clickThrottleModifier(index, onSelect) }
            .constrainAs(constrainedRef, ThumbnailConstraint)
    ) {
        LocalDensity.current.P0(cornerRadius)
        // The cropped path is used when it is present; otherwise the original path is used.
        AsyncImage(
            model = thumbnail.croppedPath ?: thumbnail.path,
            contentDescription = "photo-thumb",
            modifier = Modifier.clip(RoundedCornerShape(imageRadius)),
            contentScale = ContentScale.a
        )
    }

    val removeIconOffset = getDimensionInComposition(8)
    val painterResourceValue = painterResource(R.drawable.ic_photo_thumb_remove)
    val removeModifier = Modifier
        .size(getDimensionInComposition(24))
        .clip(CircleShape)
        .composed { photoClickThrottleModifier(onDeleteClick, thumbnail) }

    // The constraint is remembered per offset, so it is rebuilt only when the offset changes.
    Image(
        painter = painterResourceValue,
        contentDescription = "photo-thumb-remove",
        modifier = removeModifier.constrainAs(
            constrainedRef2,
            remember(removeIconOffset) { RemoveIconConstraint(removeIconOffset) }
        )
    )
}
