/*
 * Supplies the building blocks of the photo widget editor: the top bar, one thumbnail per picked
 * photo, the first-run hint under a highlighted tile, the save button's content and a snapping
 * wheel picker. Each one is stateless. The caller passes state in and gets taps back as callbacks,
 * and WheelPicker reports its centred row through onSelectedIndexChange once scrolling settles.
 * Sizes go through scaledDp, so they follow the app's scaling.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.ui.dimension.scaledDp
import app.widget2.TopBarWithNavigation
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import fendedor.ios.widget.topwidgets.R
import model.PhotoItem

/** The photo editor's top bar: its title, back, and in debug the action that rebuilds the screen. */
@Composable
fun PhotoTopBar(
    onDebugClicked: () -> Unit,
    isEditMode: Boolean,
    onNavigateUpClicked: () -> Unit,
    uiState: AddPhotoViewModel.UiState,
) {
    // The title depends on edit mode. The action slot appears only when uiState.isDebug is true,
    // and it forwards to onDebugClicked.
    TopBarWithNavigation(
        title = stringResource(if (isEditMode) R.string.edit_widget else R.string.photos),
        showAction = uiState.isDebug,
        onActionClicked = onDebugClicked,
        onNavigateUpClicked = onNavigateUpClicked,
    )
}

/**
 * One picked photo in the strip: its crop (or the original), framed while selected and raised
 * while dragged. A tap selects it, the corner button opens it for cropping.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PhotoThumbnail(
    photo: PhotoItem,
    isSelected: Boolean,
    isDragging: Boolean,
    onClick: () -> Unit,
    onEdit: () -> Unit,
) {
    // A dragged thumbnail grows from 54 to 60 scaled dp, and the image uses the same side so it
    // still fills the box.
    val side = if (isDragging) scaledDp(60) else scaledDp(54)
    // The frame is always drawn and is transparent when the photo is not selected, so selecting a
    // photo does not shift the layout.
    Box(
        modifier = Modifier
            .size(side)
            .clip(RoundedCornerShape(scaledDp(12)))
            .border(scaledDp(2), if (isSelected) Color.Black else Color.Transparent, RoundedCornerShape(scaledDp(12)))
            .clickable(onClick = onClick),
    ) {
        // Once a crop exists, it is shown instead of the original path. ContentScale.Crop fills
        // the square without distortion.
        GlideImage(
            model = photo.croppedPath ?: photo.path,
            contentDescription = photo.fileName,
            modifier = Modifier.size(side),
            contentScale = ContentScale.Crop,
        )
        // This inner clickable handles taps on the corner badge, so those taps go to onEdit rather
        // than to the box's onClick.
        Icon(
            imageVector = Icons.Filled.Edit,
            contentDescription = "Crop",
            tint = Color.White,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(scaledDp(2))
                .size(scaledDp(16))
                .background(Color.Black.copy(alpha = 0.4f), RoundedCornerShape(scaledDp(4)))
                .clickable(onClick = onEdit),
        )
    }
}

/**
 * The first-run hint under the highlighted "choose photo" tile at [rect] (root pixels). It slides
 * in by [offset] and fades with [alpha]; [ratio] is the tile's highlight scale.
 */
@Composable
fun MaskHint(
    rect: Rect,
    isShowing: Boolean,
    ratio: Float,
    alpha: Float,
    offset: Dp,
) {
    // Nothing is composed while the hint is hidden.
    if (!isShowing) return
    val density = LocalDensity.current
    val x = with(density) { rect.left.toDp() }
    // The tile is drawn scaled by ratio about its centre, so its bottom moves down by half the
    // extra height. For example, a 100px-tall tile at ratio 1.2 ends 10px lower, and the hint
    // starts there. x stays at the unscaled left edge.
    val y = with(density) { (rect.bottom + rect.height * (ratio - 1f) / 2f).toDp() }
    // The text sits 12 scaled dp below the scaled tile and is then shifted by the animated offset.
    Text(
        text = stringResource(R.string.photos),
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        modifier = Modifier
            .offset(x = x, y = y + scaledDp(12) + offset)
            .alpha(alpha),
    )
}

/** The save button's content: progress while saving, else "Update widget" or "Add widget". */
@Composable
fun AddOrUpdateButtonContent(isSaving: Boolean, isEditMode: Boolean) {
    // While saving, a 24 scaled dp spinner takes the place of the label.
    if (isSaving) {
        CircularProgressIndicator(color = Color.White, strokeWidth = scaledDp(2), modifier = Modifier.size(scaledDp(24)))
    } else {
        Text(
            text = stringResource(if (isEditMode) R.string.update_widget else R.string.add_widget),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * A wheel of [count] rows of [itemHeight], [visibleCount] of them visible; it snaps to a row and
 * reports the row in the middle once scrolling stops.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WheelPicker(
    modifier: Modifier = Modifier,
    count: Int,
    state: LazyListState,
    itemHeight: Dp,
    visibleCount: Int,
    onSelectedIndexChange: (Int) -> Unit,
    content: @Composable (index: Int) -> Unit,
) {
    // snapshotFlow emits only when the pair changes, and an emission with scrolling false means
    // the list has settled. The first emission counts too, so the starting row is reported once
    // when the effect launches.
    LaunchedEffect(state) {
        // The index is clamped into 0..count-1. count must be at least 1, because coerceIn throws
        // on the empty range 0..-1.
        snapshotFlow { state.isScrollInProgress to state.firstVisibleItemIndex }
            .collect { (scrolling, index) -> if (!scrolling) onSelectedIndexChange(index.coerceIn(0, count - 1)) }
    }
    // Top and bottom padding of visibleCount/2 rows lets the first and last rows reach the middle.
    // With visibleCount 5, that padding is 2 rows, and the row just below the top padding
    // (firstVisibleItemIndex) is the centred one.
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(vertical = itemHeight * (visibleCount / 2)),
        flingBehavior = rememberSnapFlingBehavior(state),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Every row has the fixed itemHeight that the padding and snapping depend on, and content
        // is centred within it.
        items(count) { index ->
            Box(modifier = Modifier.fillMaxWidth().height(itemHeight), contentAlignment = Alignment.Center) {
                content(index)
            }
        }
    }
}
