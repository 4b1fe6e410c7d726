/*
 * Builds the Compose screen where the user picks photos for a widget, reorders them, chooses a
 * refresh interval and widget size, previews the result and saves it. PhotoPickerScreen collects
 * AddPhotoViewModel's uiState and passes plain values and callbacks down through
 * PhotoPickerContent, PhotoSelectionPanel, PhotoCountHeader and PhotoStrip. Those lower
 * composables keep no screen data of their own and report each change back through their
 * callbacks. The refresh interval is edited in a bottom drawer holding DurationSelector, which is
 * opened from DurationChip. The add-photo button reports its bounds upward, so MaskOverlay can dim
 * the screen around that button while the view model says the mask is showing.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomDrawer
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.rememberBottomDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import components.AppScaffold
import app.widget2.AutoSizeText
import app.widget2.FontSizeRange
import components.WidgetSizeSelector
import app.ui.dimension.scaledDp
import insets.insetsModifier
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import locals.LocalAppPreferences
import model.PhotoItem
import modifiers.highlightMask
import modifiers.panelScroll
import modifiers.rememberPanelScrollState
import modifiers.shadowed
import org.burnoutcrew.reorderable.ItemPosition
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.reorderable
import refresh.RefreshInterval
import theme.AppColors
import widget.enumeration.WidgetSize
import fendedor.ios.widget.topwidgets.R

/**
 * Connects the view model to the UI. State is read from vm.uiState, collected with lifecycle
 * awareness. User actions go either to view-model methods or to the caller's navigation callbacks.
 * A photo tap becomes a crop request carrying the photo's crop item, the current widget size and
 * the photo's list position.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PhotoPickerScreen(
    vm: AddPhotoViewModel,
    isEditMode: Boolean = false,
    isMaskShown: Boolean = false,
    onDebugClicked: () -> Unit,
    onMaskClicked: () -> Unit,
    onAddPictureClicked: (List<PhotoItem>) -> Unit,
    onPictureClicked: (CropResultHolder.CropResult, WidgetSize, Int) -> Unit,
    onNavigateUpClicked: () -> Unit,
    onAddOrUpdateWidget: () -> Unit,
    isSaving: Boolean = false,
) {
    // Keyed on isSaving, so a new value from the caller replaces it. A tap on the save button sets
    // it to true here, which disables the button at once, before the caller passes a new flag
    // back.
    val isSavingState = remember(isSaving) { mutableStateOf(isSaving) }
    val uiState = vm.uiState.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // Starts closed and is opened only through the interval chip's callback.
    val drawerState = rememberBottomDrawerState(BottomDrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val recomposeScope = currentRecomposeScope

    // Back presses are intercepted only while the mask is showing. They store false under the
    // preference key and then hide the mask, instead of leaving the screen.
    BackHandler(uiState.value.isMaskShowing) {
        vm.settings.prefs.putBoolean("v1_usp_fsfs", false)
        vm.setMaskShowing(false)
    }
    ObserveScreenEvents(vm, recomposeScope)
    // Drawer gestures are off, so the drawer opens only from the interval chip and closes only
    // through DurationSelector's onSelected. That callback always sends the interval to the view
    // model before closing the drawer.
    BottomDrawer(
        drawerContent = {
            DurationSelector(
                selected = uiState.value.refreshInterval,
                onSelected = { interval ->
                    vm.setRefreshInterval(interval)
                    scope.launch { drawerState.close() }
                },
            )
        },
        modifier = Modifier.wrapContentSize(),
        drawerState = drawerState,
        gesturesEnabled = false,
        drawerShape = RoundedCornerShape(topStart = scaledDp(16), topEnd = scaledDp(16)),
    ) {
        // The Box stacks MaskOverlay above the whole scaffold, top bar included.
        Box(modifier = Modifier.fillMaxSize()) {
            // Holds the add button's bounds in root coordinates. It stays null until that button
            // has been laid out at least once.
            val (maskRect, setMaskRect) = remember { mutableStateOf<Rect?>(null) }
            // For a photo tap, the position comes from indexOf on the current list, which gives
            // the first equal item or -1 if the photo is absent. The save callback sets
            // isSavingState before calling onAddOrUpdateWidget.
            AppScaffold(
                topBar = {
                    PhotoTopBar(
                        onDebugClicked = onDebugClicked,
                        isEditMode = isEditMode,
                        onNavigateUpClicked = onNavigateUpClicked,
                        uiState = uiState.value,
                    )
                },
            ) { padding ->
                PhotoPickerContent(
                    padding = padding,
                    isEditMode = isEditMode,
                    applyInsets = true,
                    size = uiState.value.widgetSize,
                    onSizeChange = vm::setWidgetSize,
                    photos = uiState.value.photos,
                    selectedIndex = uiState.value.previewIndex,
                    onPhotoClick = { photo ->
                        onPictureClicked(
                            vm.toCropItem(context, photo),
                            uiState.value.widgetSize,
                            uiState.value.photos.indexOf(photo),
                        )
                    },
                    refreshInterval = uiState.value.refreshInterval,
                    onIntervalClick = { scope.launch { drawerState.open() } },
                    isSaving = isSavingState.value,
                    onAddOrUpdate = {
                        isSavingState.value = true
                        onAddOrUpdateWidget()
                    },
                    onAddButtonPositioned = setMaskRect,
                    onAddClick = { onAddPictureClicked(uiState.value.photos) },
                    onSelect = vm::selectPhoto,
                    onPhotoMove = vm::movePhoto,
                    onDragStart = vm::onPhotoDragStart,
                )
            }
            // The overlay needs both the measured button bounds and the view model's flag. If
            // either is missing, nothing is drawn over the scaffold.
            val shownRect = if (maskRect == null || !uiState.value.isMaskShowing) null else maskRect
            if (shownRect != null) {
                MaskOverlay(shownRect, onMaskClicked)
            }
        }
    }
}

/**
 * Lays out the lower part of the screen on a background rounded only at its top corners. It holds
 * the photo header and strip, the interval chip and, outside edit mode, the size selector. Every
 * value and callback passes straight through. maxCount defaults to 10 and is used only in the
 * counter text.
 */
@Composable
fun PhotoSelectionPanel(
    modifier: Modifier,
    maxCount: Int = 10,
    items: List<PhotoItem> = emptyList(),
    selectedIndex: Int,
    onAddButtonPositioned: (Rect) -> Unit = {},
    onAddClick: () -> Unit = {},
    onSelect: (Int) -> Unit = {},
    onPhotoClick: (PhotoItem) -> Unit = {},
    refreshInterval: RefreshInterval = RefreshInterval.FastRefresh,
    isEditMode: Boolean,
    onIntervalClick: () -> Unit = {},
    size: WidgetSize = WidgetSize.MEDIUM,
    onSizeChange: (WidgetSize) -> Unit = {},
    onPhotoMove: (Int, Int) -> Unit,
    onDragStart: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                MaterialTheme.colors.background,
                RoundedCornerShape(scaledDp(16), scaledDp(16), scaledDp(0), scaledDp(0)),
            )
            .padding(top = scaledDp(12)),
        verticalArrangement = Arrangement.spacedBy(scaledDp(12)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PhotoCountHeader(
            maxCount = maxCount,
            items = items,
            selectedIndex = selectedIndex,
            onAddButtonPositioned = onAddButtonPositioned,
            onAddClick = onAddClick,
            onSelect = onSelect,
            onPhotoClick = onPhotoClick,
            onPhotoMove = onPhotoMove,
            onDragStart = onDragStart,
        )
        DurationChip(
            interval = refreshInterval,
            onClick = onIntervalClick,
        )
        // In edit mode the size selector is left out, so the widget's size can't be changed from
        // here.
        if (!isEditMode) {
            WidgetSizeSelector(size, onSizeChange)
        }
    }
}

/**
 * Previews the selected photo at the proportions of the chosen widget size. Width and aspect ratio
 * animate when the size changes.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PhotoSizeCard(
    modifier: Modifier = Modifier,
    size: WidgetSize = WidgetSize.MEDIUM,
    selectedIndex: Int,
    paths: List<String>,
) {
    // Used when selectedIndex has no path, for example with an empty list or an index past its
    // end.
    val placeholderRes = when (size) {
        WidgetSize.SMALL -> R.drawable.default_photo_small
        WidgetSize.MEDIUM -> R.drawable.default_photo_medium
        WidgetSize.LARGE -> R.drawable.default_photo_large
    }
    // Pairs a width weight with an aspect ratio for each size. Both go into one transition, so
    // they animate in step.
    val weightAndRatio = when (size) {
        WidgetSize.SMALL -> 148f to 1f
        WidgetSize.MEDIUM -> 321f to 2.1689188f
        WidgetSize.LARGE -> 198f to 0.99f
    }
    // When size changes, the transition animates from the old pair to the new one; isRunning stays
    // true until both values arrive.
    val transition = updateTransition(weightAndRatio, label = "weightAndRatio")
    val width by transition.animateFloat { it.first }
    val ratio by transition.animateFloat { it.second }
    Row(
        modifier = modifier
            .padding(top = scaledDp(24), bottom = scaledDp(28)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each spacer gets (375 − width)/2, so the three weights always add up to 375 and the card
        // gets width/375 of the row. For MEDIUM, 321 leaves 27 on each side; for SMALL, 148 leaves
        // 113.5. During the animation width is the animated value, so the side margins change
        // along with the card.
        Spacer(Modifier.weight((375f - width) / 2, fill = true))
        Box(
            modifier = Modifier
                .weight(width, fill = true)
                .aspectRatio(ratio, matchHeightConstraintsFirst = false)
                .shadowed(scaledDp(16), scaledDp(30), scaledDp(10), scaledDp(15)),
        ) {
            // Keyed on selectedIndex and paths, so a new selection or a new list swaps the model.
            // getOrNull falls back to the size's placeholder drawable when the index is out of
            // range.
            val image = remember(selectedIndex, paths) {
                mutableStateOf<Any>(paths.getOrNull(selectedIndex) ?: placeholderRes)
            }
            GlideImage(
                model = image.value,
                contentDescription = "photo-snapshot",
                modifier = Modifier
                    .fillMaxSize()
                    .border(scaledDp(1), AppColors.photoBorder, RoundedCornerShape(scaledDp(16)))
                    .clip(RoundedCornerShape(scaledDp(16))),
                contentScale = ContentScale.Crop,
            )
            // The veil alpha is 1 minus the played fraction, clamped to 0..1, so halfway through
            // gives 0.5. If the total duration is zero, 0/0 gives NaN, which is dropped. Any
            // exception is also caught. Both cases give a fully opaque veil.
            if (transition.isRunning) {
                // white veil that fades out while the card is resizing
                val veilAlpha = runCatching {
                    (1 - transition.playTimeNanos.toFloat() / transition.totalDurationNanos)
                        .takeUnless { it.isNaN() }
                        ?.coerceIn(0f, 1f)
                }.getOrNull() ?: 1f
                // Drawn after the image in the same Box, so it covers the photo with the same
                // rounded shape.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White.copy(alpha = veilAlpha), RoundedCornerShape(scaledDp(16)))
                )
            }
        }
        Spacer(Modifier.weight((375f - width) / 2, fill = true))
    }
}

/**
 * A long press starts a drag, and moves are reported as photo indices. For example, moving list
 * item 3 to list position 1 calls onPhotoMove(2, 0). canDragOver rejects position 0, so a photo
 * can never be dropped onto the add button's slot.
 */
@Composable
fun PhotoStrip(
    modifier: Modifier,
    items: List<PhotoItem>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    onPhotoMove: (Int, Int) -> Unit,
    onDragStart: () -> Unit,
    onPhotoClick: (PhotoItem) -> Unit,
    onAddClick: () -> Unit,
    onAddButtonPositioned: (Rect) -> Unit,
) {
    // the leading "add" item shifts every photo position by one
    val reorderState = rememberReorderableLazyListState(
        onMove = { from: ItemPosition, to: ItemPosition -> onPhotoMove(from.index - 1, to.index - 1) },
        canDragOver = { draggedOver: ItemPosition, _: ItemPosition -> draggedOver.index > 0 },
        onDragStart = { _: Int -> onDragStart() },
    )
    // Uses the reorder state's own list state, so dragging and scrolling share one scroll
    // position. The end content padding keeps the last thumbnail 32 dp clear of the edge.
    LazyRow(
        modifier = modifier
            .fillMaxHeight()
            .reorderable(reorderState)
            .detectReorderAfterLongPress(reorderState),
        state = reorderState.listState,
        contentPadding = PaddingValues(end = scaledDp(32)),
        horizontalArrangement = Arrangement.spacedBy(scaledDp(14)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Always the first item, which is why every list position is one higher than its photo
        // index.
        item {
            ChoosePhotoButton(
                onClick = onAddClick,
                onGloballyPositioned = onAddButtonPositioned,
            )
        }
        // Items are keyed by path, or by id when path is null. ReorderableItem gets the same key,
        // so the reorder state can follow the dragged item. Lazy list keys must be unique within
        // the list. isSelected compares list index with selectedIndex, so after a move the
        // highlight stays on the position unless the view model updates selectedIndex.
        itemsIndexed(items, key = { _, photo -> photo.path ?: photo.id }) { index, photo ->
            ReorderableItem(reorderState, key = photo.path ?: photo.id) { isDragging ->
                PhotoThumbnail(
                    photo = photo,
                    isSelected = index == selectedIndex,
                    isDragging = isDragging,
                    onClick = { onSelect(index) },
                    onEdit = { onPhotoClick(photo) },
                )
            }
        }
    }
}

/**
 * Shows the current refresh interval. A tap anywhere on the row or on its text button calls
 * onClick.
 */
@Composable
fun DurationChip(
    interval: RefreshInterval,
    onClick: () -> Unit = {},
) {
    // Shared by the row's clickable and the TextButton. Presses on the row are reported through
    // the same source the button draws its pressed indication from.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(scaledDp(56))
            .padding(horizontal = scaledDp(20))
            .composed {
                // Inside composed, so this scope and the flag below are remembered for each use of
                // the modifier.
                val scope = rememberCoroutineScope()
                val (clickEnabled, setClickEnabled) = remember { mutableStateOf(true) }
                clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = true,
                ) {
                    // ignores repeated taps for 300 ms
                    if (clickEnabled) {
                        // Clears the flag before calling onClick, so further taps are dropped
                        // until the coroutine sets it back after 300 ms. Only taps on the row go
                        // through this guard; the TextButton calls onClick directly.
                        setClickEnabled(false)
                        onClick()
                        scope.launch {
                            delay(300L)
                            setClickEnabled(true)
                        }
                    }
                }
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Shrinks the label between 8 and 16 sp so it fits on one line in the space left beside
        // the button.
        AutoSizeText(
            text = stringResource(R.string.photo_refresh_interval),
            fontSizeRange = FontSizeRange(8.sp, 16.sp),
            modifier = Modifier.weight(1f),
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
        )
        // Keeps at least 12 dp between the label and the button.
        Spacer(Modifier.size(scaledDp(12)))
        TextButton(
            onClick = onClick,
            interactionSource = interactionSource,
        ) {
            Text(
                text = formatDuration(interval),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Icon(
                imageVector = Icons.Filled.KeyboardArrowRight,
                contentDescription = "Close Icon",
                tint = AppColors.secondaryText,
            )
        }
    }
}

@Composable
fun ObserveScreenEvents(
    vm: AddPhotoViewModel,
    recomposeScope: RecomposeScope,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
}

/**
 * Header of the selection panel: a title and a count/max counter above a 62 dp row holding
 * PhotoStrip. With three photos and the default maximum, the counter shows "3/10".
 */
@Composable
fun PhotoCountHeader(
    maxCount: Int = 10,
    items: List<PhotoItem> = emptyList(),
    selectedIndex: Int,
    onAddButtonPositioned: (Rect) -> Unit = {},
    onAddClick: () -> Unit = {},
    onSelect: (Int) -> Unit = {},
    onPhotoClick: (PhotoItem) -> Unit = {},
    onPhotoMove: (Int, Int) -> Unit,
    onDragStart: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(top = scaledDp(12))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = scaledDp(24))
                .padding(horizontal = scaledDp(20)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.photo_shuffle),
                color = MaterialTheme.colors.onBackground,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.sp,
            )
            // The counter is only displayed; nothing in this composable compares items.size with
            // maxCount.
            Text(
                text = "${items.size}/$maxCount",
                color = AppColors.secondaryText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        Spacer(Modifier.height(scaledDp(7)))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(scaledDp(62))
                .padding(start = scaledDp(20)),
            horizontalArrangement = Arrangement.spacedBy(scaledDp(10)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight lets the strip fill the row after its start padding, so thumbnails scroll
            // out to the right edge.
            PhotoStrip(
                modifier = Modifier.weight(1f),
                items = items,
                selectedIndex = selectedIndex,
                onSelect = onSelect,
                onPhotoMove = onPhotoMove,
                onDragStart = onDragStart,
                onPhotoClick = onPhotoClick,
                onAddClick = onAddClick,
                onAddButtonPositioned = onAddButtonPositioned,
            )
        }
        Spacer(Modifier.height(scaledDp(12)))
    }
}

/**
 * Square add-photo button. Clicking is disabled when onClick is null. When onGloballyPositioned is
 * given, it receives the button's bounds in root coordinates after layout changes. This is how
 * PhotoPickerScreen learns where to cut the mask hole. The clip comes before the background, so
 * the fill stays inside the rounded corners.
 */
@Composable
fun ChoosePhotoButton(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onGloballyPositioned: ((Rect) -> Unit)? = null,
) {
    Box(
        modifier = modifier
            .size(scaledDp(54))
            .border(scaledDp(2), Color.Black, RoundedCornerShape(scaledDp(12)))
            .clip(RoundedCornerShape(scaledDp(12)))
            .background(AppColors.addButtonBackground)
            .composed { clickable(enabled = onClick != null) { onClick?.invoke() } }
            .onGloballyPositioned { coordinates -> onGloballyPositioned?.invoke(coordinates.boundsInRoot()) },
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_choose_photo),
            contentDescription = "Choose photo",
            modifier = Modifier.size(scaledDp(24)),
        )
    }
}

/**
 * Main column of the screen: the preview card on top, the selection panel in the middle and the
 * save button at the bottom.
 */
@Composable
fun PhotoPickerContent(
    padding: PaddingValues = PaddingValues(0.dp),
    isEditMode: Boolean = false,
    applyInsets: Boolean,
    size: WidgetSize = WidgetSize.MEDIUM,
    onSizeChange: (WidgetSize) -> Unit = {},
    photos: List<PhotoItem> = emptyList(),
    selectedIndex: Int,
    onPhotoClick: (PhotoItem) -> Unit = {},
    refreshInterval: RefreshInterval = RefreshInterval.FastRefresh,
    onIntervalClick: () -> Unit = {},
    isSaving: Boolean = false,
    onAddOrUpdate: () -> Unit = {},
    onAddButtonPositioned: (Rect) -> Unit = {},
    onAddClick: () -> Unit = {},
    onSelect: (Int) -> Unit = {},
    onPhotoMove: (Int, Int) -> Unit,
    onDragStart: () -> Unit,
) {
    val scrollState = rememberPanelScrollState()
    val preferences = LocalAppPreferences.current
    Column(
        modifier = insetsModifier(applyInsets).padding(padding),
    ) {
        // Uses the cropped path when present and otherwise the original path, with an empty string
        // when both are null. This keeps one entry per photo, so selectedIndex points at the same
        // photo in both lists.
        val paths = photos.map { it.croppedPath ?: it.path.orEmpty() }
        PhotoSizeCard(Modifier, size, selectedIndex, paths)
        // weight(1f) gives the panel the height left between the card and the button, and
        // panelScroll scrolls it within that space.
        PhotoSelectionPanel(
            modifier = Modifier.weight(1f).panelScroll(scrollState),
            items = photos,
            selectedIndex = selectedIndex,
            onAddButtonPositioned = onAddButtonPositioned,
            onAddClick = onAddClick,
            onSelect = onSelect,
            onPhotoClick = onPhotoClick,
            refreshInterval = refreshInterval,
            isEditMode = isEditMode,
            onIntervalClick = onIntervalClick,
            size = size,
            onSizeChange = onSizeChange,
            onPhotoMove = onPhotoMove,
            onDragStart = onDragStart,
        )
        // Records the save in app preferences before calling onAddOrUpdate. The button is disabled
        // while isSaving, so a tap during a save does nothing.
        Button(
            onClick = {
                preferences.recordWidgetSaved()
                onAddOrUpdate()
            },
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .padding(horizontal = scaledDp(20))
                .padding(top = scaledDp(12), bottom = scaledDp(24))
                .height(scaledDp(56)),
            enabled = !isSaving,
            shape = RoundedCornerShape(scaledDp(16)),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Black, contentColor = Color.White),
        ) {
            AddOrUpdateButtonContent(isSaving = isSaving, isEditMode = isEditMode)
        }
    }
}

/**
 * Drawer body for choosing a refresh interval on a wheel. The choice is committed only when OK is
 * pressed.
 */
@Composable
fun DurationSelector(
    selected: RefreshInterval,
    onSelected: (RefreshInterval) -> Unit = {},
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Holds the wheel choice that isn't committed yet. It is keyed on selected, so it starts again
    // from the committed value whenever the selection changes.
    val pendingInterval = remember(selected) { mutableStateOf(selected) }
    // Wheel positions are RefreshInterval ordinals, so the order of entries must match the wheel's
    // item order. Runs again whenever selected changes.
    LaunchedEffect(selected) {
        listState.scrollToItem(selected.ordinal)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = scaledDp(20), top = scaledDp(20), end = scaledDp(20)),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.photo_refresh_interval),
                modifier = Modifier.wrapContentSize(),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.weight(1f))
            // Close sends back the interval that is already selected, which lets the caller close
            // the drawer without a change. It also scrolls the wheel back to that interval.
            IconButton(
                onClick = {
                    onSelected(selected)
                    scope.launch { listState.scrollToItem(selected.ordinal) }
                },
            ) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
        // Shows five rows of 50 dp, 250 dp in total. When the centred index changes,
        // pendingInterval becomes that entry and the bold weight moves to it.
        WheelPicker(
            modifier = Modifier
                .fillMaxWidth()
                .height(scaledDp(250)),
            count = RefreshInterval.entries.size,
            state = listState,
            itemHeight = scaledDp(50),
            visibleCount = 5,
            onSelectedIndexChange = { index -> pendingInterval.value = RefreshInterval.entries[index] },
        ) { index ->
            val interval = RefreshInterval.entries[index]
            Text(
                text = formatDuration(interval),
                fontSize = 16.sp,
                fontWeight = if (interval == pendingInterval.value) FontWeight.SemiBold else FontWeight.Normal,
            )
        }
        // Commits the wheel's current choice through onSelected.
        Button(
            onClick = { onSelected(pendingInterval.value) },
            modifier = Modifier
                .padding(top = scaledDp(12), bottom = scaledDp(24))
                .fillMaxWidth()
                .height(scaledDp(56)),
            shape = RoundedCornerShape(scaledDp(16)),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Black, contentColor = Color.White),
        ) {
            Text(text = stringResource(android.R.string.ok))
        }
        Spacer(Modifier.height(scaledDp(16)))
    }
}

/**
 * Full-screen dimmed overlay with a highlighted hole at rect and a hint beside it. For each new
 * rect, both flags start false, and the effect sets them true after the first composition. The
 * transition therefore runs from hidden to shown: the hint slides from a 500 dp offset to 0 and
 * fades from 0 to 1. The highlight scale grows from 0 to hintRatio.
 */
@Composable
fun MaskOverlay(
    rect: Rect,
    onClick: () -> Unit,
) {
    val isOverlayVisible = remember(rect) { mutableStateOf(false) }
    val isMaskShowing = remember(rect) { mutableStateOf(false) }
    LaunchedEffect(rect) {
        isOverlayVisible.value = true
        isMaskShowing.value = true
    }
    val transition = updateTransition(isMaskShowing.value, label = "isMaskShowing")
    val hintOffset by transition.animateDp { if (it) 0.dp else 500.dp }
    val hintAlpha by transition.animateFloat { if (it) 1f else 0f }
    val hintRatio = remember { 1.425926f }
    val hintScale by transition.animateFloat { if (it) hintRatio else 0f }
    // isOverlayVisible is false only for the first composition with a new rect. Until then the
    // else branch shows an invisible full-screen box.
    if (isOverlayVisible.value) {
        // LocalContext must be an Activity here; the cast throws otherwise.
        val window = (LocalContext.current as Activity).window
        val decorView = window.decorView
        val insetsController = WindowInsetsControllerCompat(window, decorView)
        // Hides the status and navigation bars while this branch is composed. They are shown again
        // when it leaves composition, for example when the mask flag turns false.
        DisposableEffect(Unit) {
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
            onDispose { insetsController.show(WindowInsetsCompat.Type.systemBars()) }
        }
        val interactionSource = MutableInteractionSource()
        // Any tap on the overlay calls onClick, without a ripple. highlightMask paints 80% black
        // everywhere except around rect, scaled by the animated hint scale.
        ConstraintLayout(
            modifier = Modifier
                .composed { clickable(interactionSource = interactionSource, indication = null, onClick = onClick) }
                .fillMaxSize()
                .highlightMask(Color.Black.copy(alpha = 0.8f), rect) { _, _ -> hintScale },
        ) {
            MaskHint(
                rect = rect,
                isShowing = isMaskShowing.value,
                ratio = hintRatio,
                alpha = hintAlpha,
                offset = hintOffset,
            )
        }
    } else {
        // This box has a no-op clickable, so it swallows taps during that first frame.
        val interactionSource = MutableInteractionSource()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .composed { clickable(interactionSource = interactionSource, indication = null) {} }
        )
    }
}

/**
 * Builds the label by ordinal. Ordinals 0 to 4 map to 1, 5 and 30 minutes and to 1 and 6 hours,
 * each joined with the lowercased unit string. For example, ordinal 3 gives "1 " followed by the
 * hour unit in lowercase. Any other ordinal throws NoWhenBranchMatchedException, so this must
 * change whenever RefreshInterval's entries change.
 */
@Composable
fun formatDuration(duration: RefreshInterval): String {
    return when (duration.ordinal) {
        0 -> "1 ${stringResource(R.string.unit_minute).lowercase()}"
        1 -> "5 ${stringResource(R.string.unit_minute).lowercase()}"
        2 -> "30 ${stringResource(R.string.unit_minute).lowercase()}"
        3 -> "1 ${stringResource(R.string.unit_hour).lowercase()}"
        4 -> "6 ${stringResource(R.string.unit_hour).lowercase()}"
        else -> throw NoWhenBranchMatchedException()
    }
}
