/*
 * Renders the home widget catalogue: a top bar with category chips above a lazy list of widget
 * cells, plus an optional theme-intro overlay and a debug dialog. WidgetScreen collects
 * WidgetViewModel's uiState and passes its tabs, cells and selected index down to WidgetPage and
 * WidgetList, and routes clicks back to the view model or the caller's lambdas through the
 * one-click wrapper. Chips and list stay in sync both ways: picking a chip scrolls the list to the
 * matching Title cell, and scrolling updates the selected chip. A shared hasNewbie flag mutes the
 * scroll-driven updates and blocks manual scrolling while a chip-triggered animated scroll runs.
 */
package app.theme

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.addfriend.WidgetsDebugScreen
import app.home.model.WidgetCategory
import widget.WidgetCell
import app.permission.ThemeIntro
import analytics.Analytics
import app.ui.components.AppScaffold
import app.ui.components.AppTopBar
import app.ui.components.ChipTabRow
import app.ui.components.SystemBarsEffect
import app.ui.dimension.adaptiveDp
import app.ui.local.LocalOneClickWrapper
import app.ui.local.click
import app.vivo.throttledClickable
import app.ui.scroll.ScrollDirection
import app.ui.scroll.rememberScrollDirection
import ui.theme.ColorPalette
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import app.widget.guide.showAddFirstWidgetOnFirstTime
import widget.style.StyleOption
import coil.compose.rememberAsyncImagePainter
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@Composable
fun WidgetScreen(
    vm: WidgetViewModel,
    listState: LazyListState,
    paddingValues: PaddingValues,
    isFirstTime: Boolean = false,
    onTutorialClick: () -> Unit,
    onSettingClick: () -> Unit,
    onSubscribeClick: (SubscribeViewModel.Origin) -> Unit,
    onWidgetClicked: (WidgetType, WidgetSize, StyleOption) -> Unit,
    onExploreThemeClick: () -> Unit,
    showDebug: Boolean = false
) {
    // Both scrollDirection and state are delegated, so the long-lived collector below reads their
    // current values on each emission rather than the values from the first composition.
    val scrollDirection by rememberScrollDirection(listState)
    val scope = rememberCoroutineScope()
    val state by vm.uiState.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    val clickWrapper = LocalOneClickWrapper.current
    val context = LocalContext.current
    SystemBarsEffect(context)


    // 生命周期感知的刷新
    LaunchedEffect(Unit) {
        // The block restarts each time the lifecycle reaches CREATED. The pair is read once when
        // the flow is built, and flowOf emits just that one pair, so onHomeDataChanged runs once
        // per restart, on the IO dispatcher set by flowOn.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            val dataSource = vm.homeDataSource
            flowOf(dataSource.homeIds to dataSource.homeWidgets)
                .distinctUntilChanged()
                .onEach { (tabs, cells) -> vm.onHomeDataChanged(tabs, cells) }
                .flowOn(Dispatchers.IO)
                .launchIn(this)
        }
    }
    // Back is intercepted only while the theme intro is showing, and it closes the intro instead
    // of leaving the screen.
    BackHandler(state.isNewbieForThemes) {
        vm.setNewbieForThemes(false)
    }
    // Runs once when the screen enters composition; the debug dialog can trigger the same refresh
    // later.
    LaunchedEffect(Unit) {
        vm.refreshState()
    }
    // 为 true 时禁止列表手动滚动，并暂停滚动与标签的同步
    val hasNewbie = remember { mutableStateOf(false) }
    // 列表滚动时同步选中的分类标签
    LaunchedEffect(listState) {
        // drop(1) skips the index present at start, so opening or restoring the screen does not
        // change the selected tab.
        snapshotFlow { listState.firstVisibleItemIndex }
            .drop(1)
            .collect {
                val cells = state.cells
                // Keeps the Title cells at or before the first visible row; the last of them heads
                // the section in view. Example: cells [Title A, w, w, Title B, w] with first
                // visible index 4 keep A and B, so currentTitle is B.
                val data = cells.filterIndexed { index, cell ->
                    index <= listState.firstVisibleItemIndex && cell is WidgetCell.Title
                }
                val currentTitle = data.lastOrNull()

                // When the final cell is visible while scrolling forward, the last tab is forced,
                // because a short last section may never bring its Title to the top of the list.
                if (listState.layoutInfo.visibleItemsInfo.last().index == state.cells.lastIndex &&
                    scrollDirection == ScrollDirection.Forward
                ) {
                    vm.selectTab(state.tabs.lastIndex)
                    return@collect
                }

                // The tab index is the position of currentTitle among the Title cells, which
                // relies on tabs and Titles sharing one order; B above gives tab 1. A null
                // currentTitle yields -1 and is ignored.
                state.cells.filterIsInstance<WidgetCell.Title>().indexOf(currentTitle).let {
                    if (it == -1 || hasNewbie.value)
                        return@collect
                    // 延迟等待
                    delay(100)
                    if (!hasNewbie.value) {
                        vm.selectTab(it)
                    }
                }
            }
    }


    Box(modifier = Modifier.fillMaxSize()) {
        // WidgetPage's parameters carry other meanings: enabled is isFirstTime, checked is isVip,
        // onItemClick opens settings, onEditClick opens the tutorial, onBack opens the debug
        // dialog, and showTopBar is showDebug.
        AppScaffold(
            topBar = {
                WidgetPage(
                    enabled = isFirstTime,
                    checked = state.isVip,
                    selectedIndex = state.selectedTabIndex,
                    items = state.tabs,
                    onItemClick = { clickWrapper.click(onSettingClick) },
                    onEditClick = { clickWrapper.click(onTutorialClick) },
                    onSelectIndex = { index ->
                        vm.selectTab(index)
                        scope.launch {
                            // Set before scrolling so the collector ignores the indexes passed
                            // during the animation, and so WidgetList disables user scrolling.
                            hasNewbie.value = true
                            try {
                                // Tab index n maps to the n-th Title cell, and its index in the
                                // full cell list is the scroll target. If there are fewer Titles
                                // than tabs, position is -1 and the list does not move.
                                val title = state.cells.filterIsInstance<WidgetCell.Title>().getOrNull(index)
                                val position = title?.let { state.cells.indexOf(it) } ?: -1
                                if (position >= 0) {
                                    listState.animateScrollToItem(position)
                                }
                            } finally {
                                // Cleared in finally so scrolling and tab syncing resume even if
                                // the animation is cancelled or throws.
                                hasNewbie.value = false
                            }
                        }
                    },
                    onAddClick = { origin -> clickWrapper.click { onSubscribeClick(origin) } },
                    onBack = { vm.setShowDebugDialog(true) },
                    showTopBar = showDebug
                )
            }
        ) { contentPadding ->
            WidgetList(
                enabled = hasNewbie.value,
                paddingValues = contentPadding,
                items = state.cells,
                listState = listState,
                onItemClick = { type, size, style ->
                    clickWrapper.click { onWidgetClicked(type, size, style) }
                },
                onDelete = { showAddFirstWidgetOnFirstTime(context) }
            )
        }

        if (state.isNewbieForThemes) {
            // The top padding's Dp value is passed as a plain Int of dp units, not pixels. Both
            // confirm and dismiss clear the newbie flag; only confirm navigates to themes and logs
            // the event.
            ThemeIntro(paddingValues.calculateTopPadding().value.toInt(),
                onConfirm = {
                    vm.setNewbieForThemes(false)
                    onExploreThemeClick()
                    Analytics.log("home_theme_guide_click", null)
                }, onDismiss = {
                    vm.setNewbieForThemes(false)
                })
        }


        if (state.isShowDebugDialog) {
            // Dismissing the dialog and the screen's first callback both close it; the second
            // callback refreshes the view model state.
            Dialog(onDismissRequest = { vm.setShowDebugDialog(false) }) {
                WidgetsDebugScreen(
                    { vm.setShowDebugDialog(false) },
                    { vm.refreshState() }
                )
            }
        }
    }
}


/**
 * The enabled flag is inverted: true turns user scrolling off. Each cell gets the shared
 * listState, the scroll direction, the raw screen width in pixels and the onDelete callback as its
 * add action.
 */
@Composable
fun WidgetList(
    enabled: Boolean,
    paddingValues: PaddingValues,
    items: List<WidgetCell>,
    listState: LazyListState,
    onItemClick: (WidgetType, WidgetSize, StyleOption) -> Unit,
    onDelete: () -> Unit
) {
    // Derived separately from the same listState as WidgetScreen's, for the cells to use.
    val scrollDirection by rememberScrollDirection(listState)
    val screenWidth = LocalContext.current.resources.displayMetrics.widthPixels
    LazyColumn(
        modifier = Modifier.padding(top = adaptiveDp(16)),
        state = listState,
        contentPadding = paddingValues,
        userScrollEnabled = enabled.not()
    ) {
        itemsIndexed(items) { index, cell ->
            WidgetCellItem(
                cell = cell,
                index = index,
                listState = listState,
                scrollDirection = scrollDirection,
                widthPixels = screenWidth,
                onWidgetClick = onItemClick,
                onAddClick = onDelete
            )
        }
    }
}


/**
 * Draws one category chip as a 34-tall rounded pill. checked gives the primary background,
 * onPrimary text and a small shadow; enabled marks the first chip and removes its start padding,
 * since the tab row already adds edge padding. bg is remembered per checked value, so it is
 * rebuilt only when selection changes.
 */
@Composable
fun StyleButton(
    enabled: Boolean = false,
    checked: Boolean = false,
    option: WidgetCategory,
    onClick: () -> Unit
) {
    val selectedColor = MaterialTheme.colors.primary
    var bg = remember(checked) {
        mutableStateOf(if (!checked) ColorPalette.tabUnselected else selectedColor)
    }
    // 每个分类对应的文字资源和可选图标资源
    val (textRes, iconRes) = when (option.ordinal) {
        // Branches follow WidgetCategory's declaration order through ordinal, so reordering that
        // enum changes which label and icon a chip shows; ordinals above 5 throw. The "all" entry
        // has no icon.
        0 -> R.string.category_all to null
        1 -> R.string.widget_category_photo to R.drawable.ic_widget_category_photo
        2 -> R.string.widget_category_clock to R.drawable.ic_widget_category_clock
        3 -> R.string.widget_category_weather to R.drawable.ic_widget_category_weather
        4 -> R.string.widget_category_calendar to R.drawable.ic_widget_category_calendar
        5 -> R.string.widget_category_xpanel to R.drawable.ic_widget_category_xpanel
        else -> throw NoWhenBranchMatchedException()
    }

    Row(
        modifier = Modifier
            .padding(
                top = adaptiveDp(8),
                bottom = adaptiveDp(8),
                start = if (enabled) adaptiveDp(0) else adaptiveDp(12)
            )
            .clip(RoundedCornerShape(adaptiveDp(18)))
            .background(bg.value)
            .composed {
                // composed lets the shadow be added only for the checked chip, using the same
                // corner radius as the clip.
                if (checked) Modifier.shadow(adaptiveDp(2), RoundedCornerShape(adaptiveDp(18))) else Modifier
            }
            .height(adaptiveDp(34))
            .throttledClickable(onClick)
            .padding(horizontal = if (iconRes != null) adaptiveDp(15) else adaptiveDp(20)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and its 3-unit gap appear only for categories that have one; horizontal padding
        // drops from 20 to 15 to make room.
        if (iconRes != null) {
            Image(
                painter = rememberAsyncImagePainter(iconRes),
                contentDescription = stringResource(textRes),
                modifier = Modifier.size(adaptiveDp(24))
            )
            Spacer(modifier = Modifier.width(adaptiveDp(3)))
        }
        // Unbounded width lets the label measure its full length, while softWrap off and one line
        // keep it on a single line, ellipsized if space runs out.
        Text(
            text = stringResource(textRes),
            modifier = Modifier.wrapContentWidth(unbounded = true),
            color = if (checked) MaterialTheme.colors.onPrimary else MaterialTheme.colors.onBackground,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }
}

/**
 * Stacks the app top bar and the horizontal chip row over the theme background. Its generic
 * parameter names are passed on to WidgetTopBarActions under their real roles, such as
 * isFirstTime, isVip and onLogoClick.
 */
@Composable
fun WidgetPage(
    enabled: Boolean,
    checked: Boolean,
    selectedIndex: Int = 0,
    items: List<WidgetCategory>,
    onItemClick: () -> Unit,
    onEditClick: () -> Unit,
    onSelectIndex: (Int) -> Unit,
    onAddClick: (SubscribeViewModel.Origin) -> Unit,
    onBack: () -> Unit,
    showTopBar: Boolean = false
) {
    // The loading animation is loaded here once and handed to the top bar actions.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.top_bar_loading))
    Column(
        modifier = Modifier.background(MaterialTheme.colors.background)
    ) {
        AppTopBar(
            title = {
                Text(text = stringResource(R.string.app_name))
            },
            actions = {
                WidgetTopBarActions(
                    composition = composition,
                    isFirstTime = enabled,
                    isVip = checked,
                    showDebug = showTopBar,
                    onLogoClick = onBack,
                    onSubscribeClick = onAddClick,
                    onTutorialClick = onEditClick,
                    onSettingClick = onItemClick
                )
            },
            elevation = adaptiveDp(0),
            backgroundColor = Color.Transparent,
            windowInsets = WindowInsets.statusBars
        )
        // The indicator and divider are empty, so selection shows only through each chip's own
        // styling.
        ChipTabRow(
            selectedTabIndex = selectedIndex,
            backgroundColor = Color.Transparent,
            edgePadding = adaptiveDp(20),
            indicator = { },
            divider = { }
        ) {
            // Only index 0 is passed enabled = true, and a chip is checked when its index equals
            // selectedIndex; a tap reports the index, not the category.
            items.forEachIndexed { index, tab ->
                StyleButton(
                    enabled = index == 0,
                    checked = index == selectedIndex,
                    option = tab,
                    onClick = { onSelectIndex(index) }
                )
            }
        }
    }
}
