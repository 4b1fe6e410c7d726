/*
 * Builds a Compose setup screen with theme previews, an icon list and a size-grouped widget grid,
 * each item showing an unlock or install button. SyneNoContent reads everything from uiState and
 * passes user actions to the view model or to the caller's callbacks. The child lists report
 * layout bounds back up, so hand-guide animations can be drawn over a theme button and over the
 * first icon. The preview height limit depends on the bottom bar height, which is only known after
 * layout, so that value settles on a later composition. SizedThemeGrid groups widgets into rows by
 * size before showing them.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import banner.BannerAd
import banner.BannerState
import fendedor.ios.widget.topwidgets.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import common.AppBarHeight
import common.AppTopBar
import app.widget2.ScrollPosition
import common.ScrollPositionObserver
import common.SnackbarController
import app.ui.dimension.scaledDp
import app.ui.dimension.scaledSp
import kotlinx.coroutines.launch
import logging.AppLogger as AppLog
import syneno.ThemeWidgetItem
import entity.WallpaperEntity
import widget.enumeration.WidgetSize

@Composable
fun SyneNoContent(
    vm: SyneNoViewModel,
    snackbarHostState: SnackbarController,
    uiState: SyneNoViewModel.UiState,
    bannerState: BannerState,
    onUnlock: (WidgetItem) -> Unit,
    onInstall: (WidgetItem) -> Unit,
    onTutorial: () -> Unit,
    onEditIconClicked: (Int) -> Unit,
    onBack: () -> Unit,
    onGetAll: () -> Unit
) {
    // Scope tied to this composition; the dialog button uses it to run installAll, which is a
    // suspend call and cannot run directly from a click.
    val scope = rememberCoroutineScope()
    // Rect.Zero means "not positioned yet". Each guide animation is drawn only after its rect has
    // been set from a real layout pass.
    val (editGuideRect, setEditGuideRect) = remember { mutableStateOf(Rect.Zero) }
    val (installGuideRect, setInstallGuideRect) = remember { mutableStateOf(Rect.Zero) }

    val density = LocalDensity.current
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Bottom area height in pixels. It stays 0 until onSizeChanged on the bottom column reports a
    // size. That column is not composed while loading, so the value stays 0 until loading ends.
    val (bottomBarHeight, setBottomBarHeight) = remember { mutableIntStateOf(0) }

    // 动态高度计算（使用 dp 单位）
    val maxListHeight = remember(uiState.isLoading, bottomBarHeight, statusBarHeight) {
        // Recomputed only when the loading flag, the measured bottom bar height or the status bar
        // inset change. A window resize alone does not refresh it, because the window metrics are
        // read inside the remember block.
        val windowManager = context.getSystemService(WindowManager::class.java)
        // API 30 and up reads the current window bounds. Older versions read the real display size
        // through the deprecated call. Both give pixels, which are converted to dp with the
        // current density.
        val point = if (Build.VERSION.SDK_INT >= 30) {
            val bounds = windowManager.currentWindowMetrics.bounds
            Point(bounds.width(), bounds.height())
        } else {
            Point().also {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getRealSize(it)
            }
        }
        val screenHeight = with(density) { point.y.toDp() }
        val titleHeight = 64.scaledDp(context)
        val spacing = 16.scaledDp(context)
        val bottomBarHeightDp = with(density) { bottomBarHeight.toDp() }
        AppLog.d(
            "screenHeightDp: $screenHeight, statusBarHeight: $statusBarHeight, AppBarHeight: $AppBarHeight" +
                ", bottomBarHeight: $bottomBarHeightDp, titleHeight: $titleHeight"
        )
        // Result is not clamped here and can get small on short screens. ThemePreviewList
        // additionally caps it at 352 scaled dp. Example with AppBarHeight written as A: 800dp
        // screen, 64dp title, 60dp bottom bar, 16dp spacing and 24dp status bar give 800 - 192 - A
        // - 60 - 16 - 24 = 508 - A.
        screenHeight - titleHeight * 3 - AppBarHeight - bottomBarHeightDp - spacing - statusBarHeight
    }

    // Logs the whole state once each time refreshKey changes, not on every recomposition.
    LaunchedEffect(uiState.refreshKey) {
        AppLog.d(uiState.toString())
    }

    // The index and offset survive configuration changes through rememberSaveable. listPosition is
    // read from them only once per composition instance, so it works purely as the starting
    // position for the icon list after recreation. Later scrolling writes the saveable ints, not
    // listPosition.
    val savedIndex = rememberSaveable { mutableIntStateOf(0) }
    val savedOffset = rememberSaveable { mutableIntStateOf(0) }
    val listPosition = remember {
        mutableStateOf(ScrollPosition(savedIndex.intValue, savedOffset.intValue))
    }

    Box {
        Column(
            modifier = Modifier
                .background(MaterialTheme.colors.primary)
                .fillMaxSize()
        ) {
            // The info action notifies the view model first, then runs the caller's tutorial
            // callback.
            AppTopBar(
                title = stringResource(R.string.tab_themes),
                backgroundColor = MaterialTheme.colors.primary,
                showDivider = false,
                actions = {
                    IconButton(onClick = {
                        vm.onTutorialClicked()
                        onTutorial()
                    }) {
                        Icon(imageVector = Icons.Default.Info, contentDescription = null)
                    }
                },
                onBack = { onBack() }
            )

            // weight(1f) makes the list area take whatever height the top bar and bottom area
            // leave free. The inner column is pinned to the top.
            ConstraintLayout(modifier = Modifier.weight(1f)) {
                val content = createRef()
                // Interop connection, so nested scrolling in the icon list can also be passed to
                // an enclosing Android View scroll parent.
                val nestedScrollConnection = rememberNestedScrollInteropConnection()
                Column(modifier = Modifier.constrainAs(content) { top.linkTo(parent.top) }) {
                    // Each reported button position replaces installGuideRect with its bounds in
                    // root coordinates. These bounds place the install hand animation.
                    ThemePreviewList(
                        maxHeight = maxListHeight,
                        themes = uiState.themes,
                        isUnlocked = { vm.isUnlocked(it) },
                        onUnlock = onUnlock,
                        onInstall = onInstall,
                        onPositioned = { setInstallGuideRect(it.boundsInRoot()) }
                    )
                    // Scroll changes are stored only in the saveable ints, which feed
                    // initialPosition after recreation.
                    SetupIconList(
                        nestedScrollConnection = nestedScrollConnection,
                        items = uiState.icons,
                        initialPosition = listPosition.value,
                        onPositionChanged = { position ->
                            savedIndex.intValue = position.index
                            savedOffset.intValue = position.offset
                        },
                        onUnlock = { onUnlock(WidgetItem.Icon(it)) },
                        onInstall = { onInstall(WidgetItem.Icon(it)) },
                        onFirstIconPositioned = { setEditGuideRect(it.boundsInRoot()) },
                        onEdit = onEditIconClicked
                    )
                    SizedThemeGrid(
                        items = uiState.widgets,
                        isUnlocked = { vm.isUnlocked(it) },
                        onUnlock = { onUnlock(WidgetItem.Widget(it)) },
                        onInstall = { onInstall(WidgetItem.Widget(it)) }
                    )
                }
            }

            // Guides are recomputed when loading finishes or list sizes change. A change of
            // contents that keeps the same sizes does not trigger it again.
            LaunchedEffect(
                uiState.isLoading,
                uiState.themes.size,
                uiState.icons.size,
                uiState.widgets.size
            ) {
                vm.updateGuides(uiState, lifecycleOwner)
            }

            if (!uiState.isLoading) {
                // Height reported here feeds maxListHeight, causing one more height calculation
                // after the first layout.
                Column(modifier = Modifier.onSizeChanged { setBottomBarHeight(it.height) }) {
                    Spacer(modifier = Modifier.height(4.scaledDp()))
                    // Counts every theme plus only the Unlockable icons. All widgets count as
                    // lockable. Example: 2 themes, 3 Unlockable icons and 4 widgets make 9, so the
                    // get-all button hides once unlockedItems holds 9 entries. Only the sizes are
                    // compared, not which items are present.
                    val lockableCount = uiState.themes.size +
                        uiState.icons.filterIsInstance<SetupItem.Unlockable>().size
                    val allUnlocked = uiState.unlockedItems.size == uiState.widgets.size + lockableCount
                    // Shown only when get-all is enabled, the user is free and at least one
                    // lockable item is still locked by that count.
                    if (uiState.getAllEnabled && uiState.isFreeUser && !allUnlocked) {
                        ProTagButton(onGetAll)
                    }
                    if (uiState.showBanner) {
                        BannerAd(bannerState)
                    }
                }
            }
        }

        // The edit guide takes priority over the install guide below. Its offset moves the 100-dp
        // animation left 30 and up 45 scaled dp from the first icon's center. With a scale of 1
        // and a center at (200dp, 300dp), it is drawn from (170dp, 255dp).
        if (editGuideRect != Rect.Zero && uiState.showEditGuide) {
            val guideOffset = remember(editGuideRect) {
                DpOffset(
                    with(density) { editGuideRect.center.x.toDp() } - 30.scaledDp(context),
                    with(density) { editGuideRect.center.y.toDp() } - 45.scaledDp(context)
                )
            }
            LottieAnimation(
                composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.syneno_guide_hand)).value,
                modifier = Modifier
                    .offset(guideOffset.x, guideOffset.y)
                    .size(100.scaledDp(), 100.scaledDp()),
                iterations = LottieConstants.IterateForever
            )
        }

        // Shown only while the edit guide is hidden, so the two hands never appear together. The
        // view model's finished flag is checked on every recomposition, not only when the state
        // changes.
        if (installGuideRect != Rect.Zero && !uiState.showEditGuide && uiState.showInstallGuide &&
            !vm.isGuideFinished()
        ) {
            // Offset is 50 left and 40 up from the install button's center, so with a scale of 1 a
            // center at (100dp, 500dp) gives (50dp, 460dp).
            val guideOffset = remember(installGuideRect) {
                DpOffset(
                    with(density) { installGuideRect.center.x.toDp() } - 50.scaledDp(context),
                    with(density) { installGuideRect.center.y.toDp() } - 40.scaledDp(context)
                )
            }
            LottieAnimation(
                composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.syneno_guide_hand)).value,
                modifier = Modifier
                    .offset(guideOffset.x, guideOffset.y)
                    .size(100.scaledDp(), 100.scaledDp()),
                iterations = LottieConstants.IterateForever
            )
        }

        // Dismissing goes through the view model, which owns showDialog. The button's install runs
        // in the composition scope, so it is cancelled if this content leaves composition.
        if (uiState.showDialog) {
            Dialog(onDismissRequest = { vm.dismissDialog() }) {
                ActionButton(onClick = {
                    scope.launch {
                        vm.installAll(context, uiState, snackbarHostState)
                    }
                })
            }
        }
    }
}

/**
 * Vertical list of setup icons where tapping a row calls onEdit with the row index. The first row
 * also reports its icon coordinates for the edit guide. Unlockable items get an unlock-by-ad
 * button. The others get an install button laid out with the modifier supplied by ThemeOptionItem.
 */
@Composable
fun SetupIconList(
    nestedScrollConnection: NestedScrollConnection,
    items: List<SetupItem>,
    initialPosition: ScrollPosition = ScrollPosition(0, 0),
    onPositionChanged: (ScrollPosition) -> Unit = {},
    onUnlock: (SetupItem) -> Unit,
    onInstall: (SetupItem) -> Unit,
    onFirstIconPositioned: (LayoutCoordinates) -> Unit,
    onEdit: (Int) -> Unit
) {
    val context = LocalContext.current
    // initialPosition is applied only when the state is first created. Later changes to the
    // argument do not move the list.
    val listState = rememberLazyListState(initialPosition.index, initialPosition.offset)
    ScrollPositionObserver(listState, onPositionChanged)
    LazyColumn(
        modifier = Modifier
            .nestedScroll(nestedScrollConnection)
            .padding(vertical = 4.scaledDp()),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(4.scaledDp())
    ) {
        // Index 0 is the only row given onFirstIconPositioned, so the edit guide always targets
        // the top item.
        itemsIndexed(items) { index, item ->
            ThemeOptionItem(
                modifier = Modifier.fillMaxWidth(),
                titleRes = item.titleRes,
                iconRes = item.iconRes,
                showExtra = item is SetupItem.Unlockable,
                onClick = { onEdit(index) },
                onIconPositioned = if (index == 0) onFirstIconPositioned else null
            ) { extraModifier ->
                if (item is SetupItem.Unlockable) {
                    // The extraModifier is not passed here; only the install button receives it.
                    UnlockAdButton(onClick = { onUnlock(item) })
                } else {
                    ActionButton(extraModifier, onClick = { onInstall(item) })
                }
            }
        }
    }
}

/**
 * Shows wallpaper previews loaded from filesDir/themes/<folderName>. A single theme is centered
 * and its path is remembered per theme. Two or more, or zero, use a horizontal row where the path
 * is rebuilt on each composition. Each preview is 162 scaled dp wide, with height capped at the
 * smaller of maxHeight and 352 scaled dp.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ThemePreviewList(
    maxHeight: Dp,
    themes: List<WallpaperEntity>,
    isUnlocked: (WallpaperEntity) -> Boolean,
    onUnlock: (WidgetItem) -> Unit,
    onInstall: (WidgetItem) -> Unit,
    onPositioned: (LayoutCoordinates) -> Unit
) {
    val context = LocalContext.current
    if (themes.size == 1) {
        val theme = themes.first()
        val path = remember(theme) {
            val themePath = context.filesDir.absolutePath + "/themes/" + theme.folderName
            AppLog.d("path: $themePath")
            themePath
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.scaledDp()),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .width(162.scaledDp())
                    .heightIn(max = min(maxHeight, 352.scaledDp()))
                    .clip(RoundedCornerShape(16.scaledDp())),
                contentAlignment = Alignment.BottomCenter
            ) {
                GlideImage(
                    model = path,
                    contentDescription = "wallpaper",
                    contentScale = ContentScale.Crop
                )
                // Reports the button container's coordinates after each layout pass, which drives
                // the install guide position.
                Box(
                    modifier = Modifier
                        .padding(bottom = 12.scaledDp())
                        .onGloballyPositioned { onPositioned(it) }
                ) {
                    // Locked themes offer an unlock action; unlocked ones offer install. Both
                    // carry the theme and its path in WidgetItem.Theme.
                    if (!isUnlocked(theme)) {
                        UnlockAdButton(onClick = { onUnlock(WidgetItem.Theme(theme, path)) })
                    } else {
                        ActionButton(onClick = { onInstall(WidgetItem.Theme(theme, path)) })
                    }
                }
            }
        }
    } else {
        LazyRow(
            modifier = Modifier.padding(vertical = 8.scaledDp()),
            contentPadding = PaddingValues(horizontal = 20.scaledDp()),
            horizontalArrangement = Arrangement.spacedBy(12.scaledDp()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            items(themes) { theme ->
                val path = context.filesDir.absolutePath + "/themes/" + theme.folderName
                Box(
                    modifier = Modifier
                        .width(162.scaledDp())
                        .heightIn(max = min(maxHeight, 352.scaledDp()))
                        .clip(RoundedCornerShape(16.scaledDp())),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    GlideImage(
                        model = path,
                        contentDescription = "wallpaper",
                        contentScale = ContentScale.Crop
                    )
                    // Every visible item reports here, so the install guide rect ends up at
                    // whichever item was positioned last.
                    Box(
                        modifier = Modifier
                            .padding(bottom = 12.scaledDp())
                            .onGloballyPositioned { onPositioned(it) }
                    ) {
                        if (!isUnlocked(theme)) {
                            UnlockAdButton(onClick = { onUnlock(WidgetItem.Theme(theme, path)) })
                        } else {
                            ActionButton(onClick = { onInstall(WidgetItem.Theme(theme, path)) })
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows widgets as rows: large widgets paired with two small ones, then small paired with medium,
 * then each leftover alone. Each widget shows install when unlocked and an unlock-by-ad button
 * otherwise.
 */
@Composable
fun SizedThemeGrid(
    items: List<ThemeWidgetItem>,
    isUnlocked: (ThemeWidgetItem) -> Boolean,
    onUnlock: (ThemeWidgetItem) -> Unit,
    onInstall: (ThemeWidgetItem) -> Unit
) {
    val context = LocalContext.current
    // Grouping is recomputed only when the items list changes.
    val groups = remember(items) {
        var small = items.filter { it.size == WidgetSize.SMALL }
        var medium = items.filter { it.size == WidgetSize.MEDIUM }
        val large = items.filter { it.size == WidgetSize.LARGE }

        // Each large widget is paired with two small ones while enough small widgets remain
        val smallNeeded = large.size * 2
        val largeRows: List<Pair<ThemeWidgetItem, Pair<ThemeWidgetItem, ThemeWidgetItem?>>>
        var largeRest: List<ThemeWidgetItem>
        // Enough small widgets for every large one. For example, 2 large and 5 small give rows
        // L1(S1,S2) and L2(S3,S4), leaving small [S5] and no large.
        if (small.size >= smallNeeded) {
            largeRows = large.mapIndexed { index, widget ->
                Pair(widget, Pair(small[index * 2], small[index * 2 + 1]))
            }
            small = small.subList(smallNeeded, small.size)
            largeRest = emptyList()
        } else {
            // Fewer small than needed, so pairCount is always below large.size. For example, 3
            // large and 3 small give pairCount 1, the row L1(S1,S2), leftover small [S3] and
            // largeRest [L2,L3].
            val pairCount = small.size / 2
            largeRows = large.subList(0, pairCount).mapIndexed { index, widget ->
                Pair(widget, Pair(small[index * 2], small[index * 2 + 1]))
            }
            // With an even count, pairCount*2 equals the size, so no small widgets remain.
            small = if (small.size % 2 == 0) emptyList() else small.subList(pairCount * 2, small.size)
            largeRest = large.subList(pairCount, large.size)
        }

        val largeRowList = largeRows.toMutableList()
        // Only reachable after the short branch. One leftover large widget takes the single odd
        // small one, so the earlier example adds L2(S3, null) and leaves [L3].
        if (largeRest.isNotEmpty() && small.isNotEmpty()) {
            largeRowList.add(Pair(largeRest.first(), Pair(small.first(), null)))
            largeRest = largeRest.drop(1)
            small = small.drop(1)
        }

        // Remaining small widgets are paired with medium ones
        val mixedRows: List<Pair<ThemeWidgetItem, ThemeWidgetItem>>
        // Pairs leftover small with medium widgets up to the shorter count. For example, 1 small
        // and 3 medium give one mixed row and leave 2 medium widgets.
        if (medium.size - small.size >= 0) {
            mixedRows = small.mapIndexed { index, widget -> Pair(widget, medium[index]) }
            medium = medium.subList(small.size, medium.size)
            small = emptyList()
        } else {
            mixedRows = medium.mapIndexed { index, widget -> Pair(small[index], widget) }
            small = small.subList(medium.size, small.size)
            medium = emptyList()
        }
        // Packed as (leftovers, mixed rows, large rows) and destructured right below.
        Triple(Triple(small, medium, largeRest), mixedRows, largeRowList)
    }
    val (rest, mixedRows, largeRows) = groups
    val (smallRest, mediumRest, largeRest) = rest

    // Spacing scales with screen width: a 375dp width gives 17dp, and 411dp gives 411*17/375 ≈
    // 18.6dp, since the division is done in floating point.
    LazyColumn(
        contentPadding = PaddingValues(vertical = 20.scaledDp()),
        verticalArrangement = Arrangement.spacedBy(
            (LocalConfiguration.current.screenWidthDp * 17 / 375f).dp
        )
    ) {
        // Row order is large rows first, then mixed rows, then leftover small, medium and large
        // widgets as one-item rows. The null second small slot is dropped, so that row has two
        // items.
        val rows = largeRows.map { (large, smalls) -> listOfNotNull(large, smalls.first, smalls.second) } +
            mixedRows.map { (small, medium) -> listOf(small, medium) } +
            (smallRest + mediumRest + largeRest).map { listOf(it) }
        items(rows) { row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // Items in a row are spaced evenly, so one-, two- and three-item rows all span the
                // full width.
                row.forEach { widget ->
                    if (isUnlocked(widget)) {
                        ActionButton(onClick = { onInstall(widget) })
                    } else {
                        UnlockAdButton(onClick = { onUnlock(widget) })
                    }
                }
            }
        }
    }
}
