/*
 * Builds a theme list screen: a top bar with a row of category chips sits above a lazy list of
 * theme rows, and the two stay in sync in both directions. ThemeScreen reads ThemeViewModel's
 * uiState and asks for themes laid out 2, 3 or 4 per row, depending on window width. It also
 * scrolls to a preselected theme, maps the list position to the selected tab, and logs themes that
 * were seen after the activity resumed. Tapping a chip sets isTabScrolling and animates the list
 * to the matching Title cell; while that runs, list-to-tab syncing and user scrolling are paused.
 * ThemeListContent draws the cells plus a trailing footer, ThemeLoadingContent is shown while the
 * state is empty, and ThemeSnapshot pages through a theme's screenshots.
 */
package app.theme

import android.app.Activity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.model.list.Cell
import app.model.list.TabType
import app.addfriend.WidgetsDebugScreen
import app.theme.data.RowCount
import app.ui.dimension.adaptiveDp
import app.ui.dimension.adaptiveSp
import app.ui.local.LocalOneClickWrapper
import app.ui.local.click
import app.ui.scroll.ScrollDirection
import app.ui.scroll.rememberScrollDirection
import analytics.Analytics
import base.isForeground
import extensions.noRippleClickable
import ui.theme.ColorPalette
import coil.compose.AsyncImage
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import fendedor.ios.widget.topwidgets.ui.activity.main.ThemeLaunchTarget
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import themedto.ThemeLiteDto
import fendedor.ios.widget.topwidgets.R

/**
 * Wires the view model, list state and callbacks together. Effects launched here handle loading,
 * preselection scrolling, tab syncing and impression logging, and the Scaffold's top bar feeds tab
 * taps back into the same listState.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class, FlowPreview::class)
@Composable
fun ThemeScreen(
    vm: ThemeViewModel, listState: LazyListState,
    selectedIndex: Int? = null,
    incomeShowShare: Boolean = false,
    onTutorialClick: () -> Unit,
    onSettingClick: () -> Unit,
    onSubscribeClick: (SubscribeViewModel.Origin) -> Unit,
    onThemeClicked: (ThemeLaunchTarget) -> Unit,
    isDark: Boolean = false
) {
    val scrollDirection = rememberScrollDirection(listState)
    val coroutineScope = rememberCoroutineScope()

    val uiState by vm.uiState.collectAsStateWithLifecycle()
    val eventsCutter = LocalOneClickWrapper.current
    val context = LocalContext.current
    // The cast requires the composition's context to be an Activity; any other context throws
    // here.
    val windowSizeClass = calculateWindowSizeClass(context as Activity)

    // Stays false until the first resumed, foreground signal arrives, and impression logging is
    // gated on it. Because it is remembered, it resets only when ThemeScreen leaves the
    // composition.
    var hasLaunchedThisVisit by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        // Outside MainActivity2 no signal is ever sent, so hasLaunchedThisVisit stays false and no
        // impressions are logged.
        if (context !is MainActivity2) return@LaunchedEffect
        // Emits each time the activity reaches RESUMED.
        callbackFlow {
            (context as LifecycleOwner).repeatOnLifecycle(Lifecycle.State.RESUMED) {
                send(Unit)
            }
            // Keeps the channel open after repeatOnLifecycle, so the flow lives until
            // coroutineScope is cancelled.
            awaitClose()
        }
            .sample(200L)
            .filter { isForeground(context) }
            .onEach { hasLaunchedThisVisit = true }
            .launchIn(coroutineScope)
    }

    // Re-runs whenever the window size class changes, so the view model regroups themes into the
    // row width that the scroll-to-index mapping below expects.
    LaunchedEffect(windowSizeClass) {
        val rowType = when (windowSizeClass.widthSizeClass) {
            WindowWidthSizeClass.Compact -> RowCount.Row2
            WindowWidthSizeClass.Medium -> RowCount.Row3
            WindowWidthSizeClass.Expanded -> RowCount.Row4
            else -> RowCount.Row2
        }
        vm.observeThemes(rowType)
    }

    /** 监听index的变化, 自动滚动当前uiIndex到顶部*/
    LaunchedEffect(selectedIndex, windowSizeClass, uiState.cells) {
        if (selectedIndex != null) {
            // The row mapping is built on Dispatchers.IO, and only the scroll itself switches back
            // to Main.
            withContext(Dispatchers.IO) {
                val widthSizeClass = windowSizeClass.widthSizeClass
                // One entry per theme slot, holding the index of the row that contains it.
                var rowIndices = emptyList<Int>()
                // Only cells whose type matches the current width are counted, which relies on
                // observeThemes having been called with the same row count. For example, in
                // Compact width, cells [Title, Themes2(a,b), Themes2(c,null)] give rowIndices
                // [1,1,2], so selectedIndex 2 scrolls to cell 2.
                when (widthSizeClass) {
                    WindowWidthSizeClass.Compact -> uiState.cells.forEachIndexed { index, cell ->
                        if (cell is Cell.Themes2) {
                            rowIndices = rowIndices + listOfNotNull(cell.first, cell.second).map { index }
                        }
                    }
                    WindowWidthSizeClass.Medium -> uiState.cells.forEachIndexed { index, cell ->
                        if (cell is Cell.Themes3) {
                            rowIndices = rowIndices +
                                listOfNotNull(cell.first, cell.second, cell.third).map { index }
                        }
                    }
                    WindowWidthSizeClass.Expanded -> uiState.cells.forEachIndexed { index, cell ->
                        if (cell is Cell.Themes4) {
                            rowIndices = rowIndices +
                                listOfNotNull(cell.first, cell.second, cell.third, cell.fourth).map { index }
                        }
                    }
                }
                // An out-of-range selectedIndex, or cells not yet loaded, leaves the list where it
                // is.
                val rowIndex = rowIndices.getOrNull(selectedIndex) ?: return@withContext
                withContext(Dispatchers.Main) {
                    listState.scrollToItem(rowIndex)
                }
            }
        }
    }

    // True while a tab tap's animated scroll runs. It suppresses list-to-tab syncing and is passed
    // down to disable user scrolling.
    var isTabScrolling by remember { mutableStateOf(false) }
    // Keeps the selected tab in sync with the section currently at the top of the list.
    LaunchedEffect(listState) {
        // drop(1) skips the initial index, so the starting position does not overwrite the current
        // tab selection.
        snapshotFlow { listState.firstVisibleItemIndex }
            .drop(1)
            .collect {
                // Finds the last Title cell at or above the first visible item; the section it
                // starts owns the top of the list.
                val lastTitle = uiState.cells
                    .filterIndexed { index, cell -> index <= listState.firstVisibleItemIndex && cell is Cell.Title }
                    .lastOrNull()
                // The footer item sits at index cells.size. Once it is visible while scrolling
                // forward, the last tab is selected even if its title never reaches the top.
                if (listState.layoutInfo.visibleItemsInfo.last().index == uiState.cells.size &&
                    scrollDirection.value == ScrollDirection.Forward
                ) {
                    vm.updateSelectedTabIndex(uiState.tabs.lastIndex)
                    return@collect
                }
                // The tab index is the title's position among Title cells. With titles at cells 0,
                // 5 and 12 and first visible item 7, lastTitle is cell 5 and titleIndex is 1.
                val titleIndex = uiState.cells.filter { it is Cell.Title }.indexOf(lastTitle)
                if (titleIndex == -1 || isTabScrolling) return@collect
                // After the short wait isTabScrolling is checked again, so a tab tap made in
                // between keeps its own selection.
                delay(100L)
                if (!isTabScrolling) {
                    vm.updateSelectedTabIndex(titleIndex)
                }
            }
    }

    // derivedStateOf makes the effect below restart only when the set of visible indices changes,
    // not on every scroll frame.
    val visibleIndices by remember(listState) {
        derivedStateOf { listState.layoutInfo.visibleItemsInfo.map { it.index } }
    }
    // Records the themes that became visible, logging one event per newly shown theme.
    LaunchedEffect(visibleIndices, hasLaunchedThisVisit) {
        // Before hasLaunchedThisVisit is true the filter drops every index, so nothing is logged.
        val visibleCells = visibleIndices
            .filter { hasLaunchedThisVisit }
            .map { uiState.cells.getOrNull(it) }
        var themeIds = emptyList<String>()
        // Themes2, Themes3 and Themes4 cells all contribute their keys whatever the current width.
        // Title and other cells add nothing.
        visibleCells.forEachIndexed { _, cell ->
            when (cell) {
                is Cell.Themes2 -> themeIds = themeIds +
                    listOfNotNull(cell.first?.dto?.key, cell.second?.dto?.key)
                is Cell.Themes3 -> themeIds = themeIds +
                    listOfNotNull(cell.first?.dto?.key, cell.second?.dto?.key, cell.third?.dto?.key)
                is Cell.Themes4 -> themeIds = themeIds +
                    listOfNotNull(cell.first?.dto?.key, cell.second?.dto?.key, cell.third?.dto?.key, cell.fourth?.dto?.key)
                else -> {}
            }
        }
        if (themeIds.isNotEmpty()) {
            // For each id not yet in showedItems, the shown set is saved and one event is logged.
            // Three visible ids with one already shown give two saves and two events.
            val newIds = themeIds.filter { it !in uiState.showedItems }
            newIds.forEach { _ ->
                vm.setShownThemeIds(newIds + uiState.showedItems)
                Analytics.log("theme_one_show", null)
            }
        }
    }

    // ThemeSwatchGrid is the top bar: colorsSize carries the selected tab index, colors the tab
    // list, and roundCourner the pro flag.
    Scaffold(
        topBar = {
            ThemeSwatchGrid(
                isSelectedTheme = incomeShowShare,
                roundCourner = uiState.isPro,
                colorsSize = uiState.selectedTabIndex,
                colors = uiState.tabs,
                displayMode = { eventsCutter.click { onSettingClick() } },
                backClick = { eventsCutter.click { onTutorialClick() } },
                btnClick = { index ->
                    coroutineScope.launch {
                        // Set before the animation starts, so the snapshot collector above ignores
                        // the index changes the scroll causes.
                        isTabScrolling = true
                        vm.updateSelectedTabIndex(index)
                        // Picks the cell index of the index-th Title cell. If there is no such
                        // title, only the selection changes.
                        val target = uiState.cells.indices
                            .filter { uiState.cells[it] is Cell.Title }
                            .getOrNull(index)
                        if (target != null) {
                            listState.animateScrollToItem(target)
                        }
                        isTabScrolling = false
                    }
                },
                animation = { origin -> eventsCutter.click { onSubscribeClick(origin) } },
                deleteLauncher = { vm.setShowDebugDialog(true) },
                isMultiColorMode = isDark
            )
        }
    ) { contentPadding ->
        if (uiState.isEmpty) {
            // Shown whenever uiState.isEmpty is true, instead of the list.
            ThemeLoadingContent()
        } else {
            // The Scaffold's padding goes in as currentTabIndex and becomes the list's
            // contentPadding, and isTabScrolling goes in as isDebug.
            ThemeListContent(
                isDebug = isTabScrolling,
                currentTabIndex = contentPadding,
                items = uiState.cells,
                listState = listState,
                onItemClick = onThemeClicked,
                onTutorialClick = FeedbackClickAction(context)
            )
        }
    }

    // Opened through the top bar's logo callback, which sets the flag in the view model. Both
    // dismiss paths clear it, and refresh asks the view model to reload themes.
    if (uiState.isShowDebugDialog) {
        Dialog(onDismissRequest = { vm.setShowDebugDialog(false) }) {
            WidgetsDebugScreen(
                onDismiss = { vm.setShowDebugDialog(false) },
                onRefresh = { vm.refreshThemes() }
            )
        }
    }
}


/**
 * Returns without drawing when the theme is null or has no screenshots. Otherwise it hosts
 * ThemeSnapshotPager inside a ConstraintLayout with a pager state and a widened touch slop.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ThemeSnapshot(
    theme: Cell.Theme?,
    holder: ThemeDataHolder = ThemeDataHolder.Default,
    index: Int = 0, showFav: Boolean = false,
    onNav: (ThemeLiteDto) -> Unit = {},
    onClick: (ThemeLiteDto, Int) -> Unit,
) {
    if (theme == null) return
    if (theme.dto.screenshots.isEmpty()) return

    val context = LocalContext.current
    // Starting at page 16383 of 32767 leaves 16383 pages on either side, so the pager can be
    // swiped both ways from the start.
    val startPage = 16383
    val pagerState = rememberPagerState(initialPage = startPage) { 32767 }

    // Advances the pager every two seconds while auto play is on.
    LaunchedEffect(theme) {
        if (!theme.autoPlay) return@LaunchedEffect
        delay(2000L)
        while (true) {
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
            if (!theme.autoPlay) return@LaunchedEffect
            delay(2000L)
        }
    }

    val viewConfiguration = LocalViewConfiguration.current
    // Raises the touch slop for the snapshot content.
    CompositionLocalProvider(
        LocalViewConfiguration provides object : ViewConfiguration by viewConfiguration {
            // For example, a base slop of 8 px becomes 40 px, so a drag must travel farther before
            // the content claims it.
            override val touchSlop: Float
                get() = viewConfiguration.touchSlop * 5
        }
    ) {
        ConstraintLayout {
            ThemeSnapshotPager(pagerState, theme, showFav, startPage, index, context, holder, onClick, onNav)
        }
    }
}

/**
 * Draws every cell through ThemeListCell and then one footer item, so the footer's index equals
 * items.size, which ThemeScreen checks. isDebug disables user scrolling.
 */
@Composable
fun ThemeListContent(
    isDebug: Boolean,
    currentTabIndex: PaddingValues,
    items: List<Cell>,
    listState: LazyListState,
    onItemClick: (ThemeLaunchTarget) -> Unit,
    onTutorialClick: () -> Unit,
) {
    // This ThemeListContent has its own scroll-direction tracker for the same listState, and it is
    // passed to every cell.
    val scrollDirection = rememberScrollDirection(listState)

    LazyColumn(
        state = listState,
        contentPadding = currentTabIndex,
        userScrollEnabled = !isDebug
    ) {
        items(items) { cell ->
            ThemeListCell(cell, items, isDebug, listState, scrollDirection, onItemClick)
        }
        item {
            ThemeListFooter(onClick = onTutorialClick)
        }
    }
}

/**
 * Centers a Lottie animation over the empty-list message, padded 16 adaptive dp on each side.
 */
@Composable
fun ThemeLoadingContent() {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = adaptiveDp(16)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LottieRaw(rawRes = R.raw.empty_list)
            Spacer(modifier = Modifier.size(adaptiveDp(16)))
            Text(
                text = stringResource(R.string.theme_list_empty),
                fontSize = adaptiveSp(14),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Draws one category pill whose label and icon are chosen by the TabType ordinal. Its fill and
 * border depend on selected, and its leading offset depends on enabled.
 */
@Composable
fun ThemeOptionChip(
    enabled: Boolean = false,
    selected: Boolean = false,
    category: TabType,
    onClick: () -> Unit
) {
    val primary = MaterialTheme.colors.primary
    // Recomputed only when selected changes: unselected chips use ColorPalette.tabUnselected and
    // selected chips use the theme's primary colour.
    val chipColor by remember(selected) {
        mutableStateOf(if (!selected) ColorPalette.tabUnselected else primary)
    }

    // Ordinal 0 has a label but no icon. Ordinals 1 to 5 have both, and any other ordinal throws.
    val (text, icon) = when (category.ordinal) {
        0 -> R.string.category_all to null
        1 -> R.string.theme_category_one to R.drawable.ic_theme_category_one
        2 -> R.string.theme_category_two to R.drawable.ic_theme_category_two
        3 -> R.string.theme_category_three to R.drawable.ic_theme_category_three
        4 -> R.string.theme_category_four to R.drawable.ic_theme_category_four
        5 -> R.string.theme_category_five to R.drawable.ic_theme_category_five
        else -> throw NoWhenBranchMatchedException()
    }

    val topPadding = adaptiveDp(8)
    val bottomPadding = adaptiveDp(8)
    // Only the chip with enabled true gets no start offset. Every other chip is shifted 12
    // adaptive dp from its neighbour.
    val thumbOffset = if (enabled) adaptiveDp(0) else adaptiveDp(12)
    // Icon chips use 15 adaptive dp of side padding and the text-only chip uses 20, to offset the
    // room taken by the icon and spacer.
    val horizontalPadding = if (icon != null) adaptiveDp(15) else adaptiveDp(20)

    Row(
        modifier = Modifier
            .padding(start = thumbOffset, top = topPadding, bottom = bottomPadding)
            .clip(RoundedCornerShape(adaptiveDp(18)))
            .background(chipColor, RectangleShape)
            .composed {
                if (selected) {
                    Modifier
                } else {
                    Modifier.border(
                        1.dp,
                        MaterialTheme.colors.onBackground.copy(alpha = 0.1f),
                        RoundedCornerShape(adaptiveDp(18))
                    )
                }
            }
            .height(adaptiveDp(34))
            .noRippleClickable(onClick)
            .padding(horizontal = horizontalPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != null) {
            AsyncImage(model = icon, contentDescription = stringResource(text))
            Spacer(modifier = Modifier.size(adaptiveDp(3)))
        }
        Text(
            text = stringResource(text),
            modifier = Modifier.wrapContentWidth(unbounded = true),
            color = if (selected) MaterialTheme.colors.onPrimary else MaterialTheme.colors.onBackground,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Stacks a transparent TopAppBar holding WidgetTopBarActions above a scrollable row of
 * ThemeOptionChip. Each callback parameter is passed through unchanged to an action or to a chip.
 */
@Composable
fun ThemeSwatchGrid(
    isSelectedTheme: Boolean,
    roundCourner: Boolean,
    colorsSize: Int = 0,
    colors: List<TabType>,
    displayMode: () -> Unit,
    backClick: () -> Unit,
    btnClick: (Int) -> Unit,
    animation: (SubscribeViewModel.Origin) -> Unit,
    deleteLauncher: () -> Unit,
    isMultiColorMode: Boolean = false
) {
    // Loaded once here and passed to the action bar as its composition.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.top_bar_loading))

    Column(
        modifier = Modifier.background(MaterialTheme.colors.background, RectangleShape)
    ) {
        TopAppBar(
            title = {},
            windowInsets = WindowInsets.statusBars,
            actions = {
                WidgetTopBarActions(
                    onLogoClick = deleteLauncher,
                    isFirstTime = isSelectedTheme,
                    isVip = roundCourner,
                    onSubscribeClick = animation,
                    onTutorialClick = backClick,
                    onSettingClick = displayMode,
                    composition = composition,
                    showDebug = isMultiColorMode
                )
            },
            backgroundColor = Color.Transparent,
            elevation = adaptiveDp(0)
        )
        // With no indicator and no divider, the selection is shown only by the chip's own colour
        // and border.
        ScrollableTabRow(
            selectedTabIndex = colorsSize,
            backgroundColor = Color.Transparent,
            edgePadding = adaptiveDp(20),
            indicator = {},
            divider = {}
        ) {
            // enabled is true only for the first chip and selected only for the chip at
            // colorsSize. A tap reports the chip's position, not its TabType.
            colors.forEachIndexed { index, category ->
                ThemeOptionChip(
                    enabled = index == 0,
                    selected = index == colorsSize,
                    category = category,
                    onClick = { btnClick(index) }
                )
            }
        }
    }
}
