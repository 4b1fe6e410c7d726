/*
 * Builds a two-tab screen that lists the user's saved widgets or themes from the state held by
 * MyViewModel. MyScreen starts its lifecycle and data effects against the view model, then reads
 * one state object to choose between the empty placeholder, the theme list and the widget list.
 * When enabled is true the screen works as a widget picker: the tab row, edit button and subscribe
 * animation are hidden, themes are never shown and pin clicks go to onSelectWidget. Back, edit,
 * subscribe, pin and widget clicks pass through the ClickThrottle from LocalClickThrottle, while
 * tab and delete clicks do not.
 */
package app.theme

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.material.IconButton
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import components.RawAnimation
import components.AppScaffold as ScreenScaffold
import app.ui.components.AppTopBar as ScreenTopBar
import composition.LocalClickThrottle
import app.ui.dimension.scaledDp
import app.ui.dimension.scaledSp
import event.ClickThrottle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import themedata.MyThemeEntry
import themedto.ThemeLiteDto
import app.theme.data.RowCount
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.WeatherStyle
import fendedor.ios.widget.topwidgets.R

/**
 * 外层入口 Composable
 *
 * @param vm 当前页面的 ViewModel，持有页面状态。
 * @param myWidgetListState 小组件列表的滚动状态。
 * @param myThemeListState 主题列表的滚动状态。
 * @param onAddClicked 空页面里「添加」按钮点击回调，参数为当前选中的 tab。
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun MyScreen(
    vm: MyViewModel,
    myWidgetListState: LazyListState,
    myThemeListState: LazyListState,
    enabled: Boolean = false,
    showHeader: Boolean = false,
    size: WidgetSize = WidgetSize.MEDIUM,
    onSelectWidget: (WidgetState) -> Unit = NoOpWidgetAction,
    onBackClick: () -> Unit = NoOpUnitAction,
    onAddClicked: (MyTab) -> Unit,
    onPinAppWidget: (WidgetState) -> Unit,
    onSubscribeClick: (SubscribeViewModel.Origin) -> Unit,
    onWidgetClicked: (WidgetState) -> Unit,
    tab: MyTab = MyTab.WIDGETS,
    onTabSelected: (MyTab) -> Unit = NoOpThemeAction,
    showFooter: Boolean = false,
    onThemeClicked: (ThemeLiteDto, Int) -> Unit,
    ) {
    // Each lambda below reads uiState.value, so every slot sees the latest state; collection
    // pauses while the lifecycle is below STARTED.
    val uiState = vm.state.collectAsStateWithLifecycle()
    val clickThrottle: ClickThrottle = LocalClickThrottle.current
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current

    /**
     * 页面生命周期监听：
     * - 仅当 lifecycleOwner 变化时重新执行
     * - repeatOnLifecycle(RESUMED)：每次进入 RESUMED 都在 viewModelScope 中启动一次刷新
     */
    LaunchedEffect(lifecycleOwner) {
        // The block runs again each time the owner reaches RESUMED, so vm.onResume is requested
        // once per resume, including returns from other screens.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Because the refresh is launched in viewModelScope, it is not cancelled when
            // repeatOnLifecycle cancels its block on pause; it ends only with the view model's
            // scope.
            vm.viewModelScope.launch(Dispatchers.IO) {
                vm.onResume()
            }
        }
    }

    // calculateWindowSizeClass needs an Activity, so this screen must be composed with an Activity
    // as its LocalContext.
    val activity = LocalContext.current as Activity
    val windowSizeClass = calculateWindowSizeClass(activity)

    /**
     * 订阅用户小组件：
     * - enabled 用作 key：变化时重新订阅
     */
    LaunchedEffect(enabled) {
        // The collection lives in this effect's scope, so a new enabled value cancels the old
        // subscription before starting another. Because onEach comes before flowOn,
        // vm.onWidgetsLoaded also runs on the IO dispatcher.
        vm.widgetRepo.myWidgetDao().observeEnabled(enabled)
            .onEach { vm.onWidgetsLoaded(it) }
            .flowOn(Dispatchers.IO)
            .launchIn(this)
    }

    /**
     * 观察主题数据：
     * - 根据窗口宽度等级决定每行放多少个主题项，并传给 themeDatabase.observe
     * - 窗口尺寸等级变化时重新订阅
     */
    LaunchedEffect(windowSizeClass) {
        // Wider windows get more themes per row: Compact gives Row2, Medium Row3, Expanded Row4,
        // and any other class falls back to Row2. A change from Compact to Medium restarts this
        // effect with Row3.
        val a = when (windowSizeClass.widthSizeClass) {
            WindowWidthSizeClass.Compact -> RowCount.Row2
            WindowWidthSizeClass.Medium -> RowCount.Row3
            WindowWidthSizeClass.Expanded -> RowCount.Row4
            else -> RowCount.Row2
        }
        // Both the observeThemes upstream and vm.onThemesLoaded run on the IO dispatcher, since
        // onEach sits upstream of the second flowOn.
        vm.observeThemes(a)
            .flowOn(Dispatchers.IO)
            .onEach { vm.onThemesLoaded(it) }
            .flowOn(Dispatchers.IO)
            .launchIn(this)
    }

    /**
     * tab 副作用：tab 变化时同步给 ViewModel。
     */
    val t = tab
    // Runs on first composition and only when the caller passes a different tab, so a tab chosen
    // in the tab row is not overwritten while this parameter stays the same.
    LaunchedEffect(t) {
        vm.selectTab(t)
    }

    // The top bar's isEmpty is true only when both widgetGroups and themes are empty, which hides
    // the edit button.
    ScreenScaffold(
        topBar = {
            val state = uiState.value
            MyTopBar(
                isEmpty = state.widgetGroups.isEmpty() && state.themes.isEmpty(),
                showHeader = showHeader,
                isEditing = state.isEditing,
                isPro = state.isPro,
                enabled = enabled,
                onBackClick = { clickThrottle.processEvent { onBackClick() } },
                onEditClick = { clickThrottle.processEvent { vm.toggleEditing() } },
                onSubscribeClick = { origin -> clickThrottle.processEvent { onSubscribeClick(origin) } },
                showFooter = showFooter,
            )
        },
    ) { paddingValue ->
        Column(Modifier.padding(paddingValue)) {
            // A tab click updates the view model first and then reports the choice to the caller
            // through onTabSelected.
            if (!enabled) {
                MyTabRow(
                    tab = uiState.value.selectedTab,
                    onTabClick = { selected ->
                        vm.selectTab(selected)
                        onTabSelected(selected)
                    },
                )
            }
            // showEmpty takes priority over both lists, whichever tab is selected.
            if (uiState.value.showEmpty) {
                // The lambda reads uiState.value when clicked, so it reports the tab selected at
                // click time even though it is rebuilt only when onAddClicked or the State holder
                // changes.
                val onAddClick = remember(onAddClicked, uiState) {
                    { onAddClicked(uiState.value.selectedTab) }
                }
                MyEmptyView(onAddClick, uiState.value.selectedTab == MyTab.WIDGETS)
            } else if (uiState.value.selectedTab != MyTab.WIDGETS && !enabled) {
                // Themes appear only when the selected tab is not WIDGETS and the screen is not in
                // picker mode; every other non-empty case falls through to the widget list.
                MyThemeList(
                    paddingValue = paddingValue,
                    listState = myThemeListState,
                    themes = uiState.value.themes,
                    isPro = uiState.value.isPro,
                    onThemeClicked = onThemeClicked,
                    onThemeAction = { entry -> vm.deleteTheme(entry) },
                )
            } else {
                // With isSelectMode true, MyWidgetItem routes a preview tap to onPinClick instead
                // of onWidgetClick.
                MyWidgetList(
                    isLoading = uiState.value.isLoading,
                    paddingValue = paddingValue,
                    listState = myWidgetListState,
                    widgetGroups = uiState.value.widgetGroups,
                    isPro = uiState.value.isPro,
                    isSelectMode = enabled,
                    size = size,
                    onPinClick = { widget ->
                        clickThrottle.processEvent {
                            // One pin callback serves both modes: in picker mode the widget goes
                            // back through onSelectWidget, otherwise onPinAppWidget receives it.
                            if (enabled) onSelectWidget(widget) else onPinAppWidget(widget)
                        }
                    },
                    onWidgetClick = { widget -> clickThrottle.processEvent { onWidgetClicked(widget) } },
                    isEditing = uiState.value.isEditing,
                    onDeleteClick = { widget -> vm.deleteWidget(widget) },
                )
            }
        }
    }
}

/**
 * 列表为空时的占位页面：动画 + 提示文字 + 添加按钮。
 */
@Composable
fun MyEmptyView(onAddClick: () -> Unit, isWidgetTab: Boolean) {
    Box(Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.scaledDp()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 1f spacer above and the 2f spacer below split the spare height one to two; with
            // 300dp spare the content sits 100dp from the top and 200dp from the bottom.
            Spacer(Modifier.fillMaxWidth().weight(1f))
            RawAnimation(rawRes = R.raw.empty_list)
            Spacer(Modifier.height(16.scaledDp()))
            // isWidgetTab picks the widget or the theme empty message.
            Text(
                text = stringResource(if (isWidgetTab) R.string.my_widgets_empty else R.string.my_themes_empty),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(24.scaledDp()))
            // Zero elevation in both states keeps the button flat, and a 20dp corner on a 40dp
            // height gives fully round ends.
            Button(
                onClick = onAddClick,
                modifier = Modifier.height(40.scaledDp()),
                elevation = ButtonDefaults.elevation(0.dp, 0.dp),
                shape = RoundedCornerShape(20.scaledDp()),
                contentPadding = PaddingValues(horizontal = 24.scaledDp()),
            ) {
                Text(text = "+")
            }
            Spacer(Modifier.fillMaxWidth().weight(2f))
        }
    }
}

/**
 * 「小组件 / 主题」切换栏，选中项加粗并显示下方指示条。
 */
@Composable
fun MyTabRow(tab: MyTab, onTabClick: (MyTab) -> Unit) {
    // The 12dp end padding of the first label and the 12dp start padding of the second leave 24dp
    // between them.
    Row(
        modifier = Modifier.height(44.scaledDp()).fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val widgetsInteraction = MutableInteractionSource()
        Column(
            modifier = Modifier
                .padding(end = 12.scaledDp())
                .composed {
                    // indication = null removes the press ripple; the click only reports WIDGETS,
                    // and the highlight changes only when the caller passes the new tab back in.
                    clickable(interactionSource = widgetsInteraction, indication = null) {
                        onTabClick(MyTab.WIDGETS)
                    }
                },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.tab_widgets),
                fontSize = 14.scaledSp(),
                fontWeight = if (tab == MyTab.WIDGETS) FontWeight.Bold else FontWeight.Normal,
            )
            // The unselected indicator is transparent instead of removed, so both columns keep the
            // same height and the labels do not shift when the selection changes.
            val widgetsIndicator =
                if (tab == MyTab.WIDGETS) MaterialTheme.colors.primary else Color.Transparent
            Box(
                Modifier
                    .padding(top = 3.scaledDp())
                    .size(12.scaledDp(), 4.scaledDp())
                    .background(widgetsIndicator, RoundedCornerShape(2.scaledDp()))
            )
        }
        val themesInteraction = MutableInteractionSource()
        Column(
            modifier = Modifier
                .padding(start = 12.scaledDp())
                .composed {
                    // Works like the widgets column but reports THEMES.
                    clickable(interactionSource = themesInteraction, indication = null) {
                        onTabClick(MyTab.THEMES)
                    }
                },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.tab_themes),
                fontSize = 14.scaledSp(),
                fontWeight = if (tab == MyTab.THEMES) FontWeight.Bold else FontWeight.Normal,
            )
            val themesIndicator =
                if (tab == MyTab.THEMES) MaterialTheme.colors.primary else Color.Transparent
            Box(
                Modifier
                    .padding(top = 3.scaledDp())
                    .size(12.scaledDp(), 4.scaledDp())
                    .background(themesIndicator, RoundedCornerShape(2.scaledDp()))
            )
        }
    }
}

/**
 * Each theme entry becomes one MyThemeItem row in list order, receiving isPro and both callbacks;
 * an empty list renders no rows.
 */
@Composable
fun MyThemeList(
    paddingValue: PaddingValues,
    listState: LazyListState,
    themes: List<MyThemeEntry>,
    isPro: Boolean,
    onThemeClicked: (ThemeLiteDto, Int) -> Unit,
    onThemeAction: (MyThemeEntry) -> Unit,
) {
    LazyColumn(modifier = Modifier, state = listState, contentPadding = paddingValue) {
        items(themes) { entry ->
            MyThemeItem(entry, isPro, onThemeClicked, onThemeAction)
        }
    }
}

/**
 * Shows the widgets of every group in a single lazy list, sharing one set of flags and callbacks
 * across all rows.
 */
@Composable
fun MyWidgetList(
    isLoading: Boolean,
    paddingValue: PaddingValues,
    listState: LazyListState,
    widgetGroups: List<Pair<WidgetType, List<WidgetState>>>,
    isPro: Boolean,
    isSelectMode: Boolean,
    size: WidgetSize,
    onPinClick: (WidgetState) -> Unit,
    onWidgetClick: (WidgetState) -> Unit,
    isEditing: Boolean = false,
    onDeleteClick: (WidgetState) -> Unit = {},
) {
    LazyColumn(modifier = Modifier, state = listState, contentPadding = paddingValue) {
        // Groups are flattened into consecutive rows with no header rows: (A, [w1, w2]) and (B,
        // [w3]) give rows w1, w2, w3, and each row also receives its whole group pair. A group
        // with an empty list adds no rows.
        widgetGroups.forEach { group ->
            items(group.second) { widget ->
                MyWidgetItem(isLoading, widget, isPro, isSelectMode, size, onPinClick, onWidgetClick, group, isEditing, onDeleteClick)
            }
        }
    }
}

/**
 * The top bar has no title; which actions it shows depends on emptiness, pro status and picker
 * mode.
 */
@Composable
fun MyTopBar(
    isEmpty: Boolean,
    showHeader: Boolean,
    isEditing: Boolean,
    isPro: Boolean,
    enabled: Boolean,
    onBackClick: () -> Unit,
    onEditClick: () -> Unit,
    onSubscribeClick: (SubscribeViewModel.Origin) -> Unit,
    showFooter: Boolean,
) {
    // The animation is loaded once per composition, and its value stays null until loading
    // finishes.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.top_bar_loading))
    // Status bar insets keep the bar's content below the status bar.
    val windowInsets = WindowInsets.statusBars
    ScreenTopBar(
        title = {},
        actions = {
            // The edit button turns the delete mode of the widget list on and off.
            if (!isEmpty && !enabled) {
                // Hidden when there is nothing to edit or in picker mode; MyScreen passes a click
                // that toggles the view model's editing flag.
                IconButton(onClick = onEditClick, modifier = Modifier.semantics { contentDescription = "edit" }) {
                    DeleteIconComposable()
                }
            }
            if (!isPro && !enabled) {
                // Shown only to non-pro users outside picker mode; it loops forever and a tap
                // reports the HOME origin.
                LottieAnimation(
                    composition = composition.value,
                    modifier = Modifier.size(32.dp).clickable { onSubscribeClick(SubscribeViewModel.Origin.HOME) },
                    iterations = LottieConstants.IterateForever,
                )
            }
        },
        backgroundColor = MaterialTheme.colors.background,
        elevation = 0.scaledDp(),
        windowInsets = windowInsets,
    )
}

/**
 * One widget row: a preview and, in edit mode, a delete button laid over it.
 */
@Composable
fun MyWidgetItem(
    isLoading: Boolean,
    widget: WidgetState,
    isPro: Boolean,
    isSelectMode: Boolean,
    size: WidgetSize,
    onPinClick: (WidgetState) -> Unit,
    onWidgetClick: (WidgetState) -> Unit,
    group: Pair<WidgetType, List<WidgetState>>,
    isEditing: Boolean = false,
    onDeleteClick: (WidgetState) -> Unit = {},
) {
    // 大号 Weather3 样式的天气小组件使用更宽的边距
    val horizontalPadding = if (widget.myWidget.type == WidgetType.Weather &&
        widget.myWidget.style == WeatherStyle.Weather3 &&
        widget.myWidget.size == WidgetSize.LARGE
    ) 20.dp else 8.dp
    // Linking the preview to the parent's start and end centers it horizontally, with its top at
    // the top of the row.
    ConstraintLayout(modifier = Modifier) {
        val preview = createRef()
        // In picker mode a tap selects the widget through onPinClick; otherwise it opens it
        // through onWidgetClick.
        MyWidgetPreview(
            widget = widget,
            group = group,
            size = size,
            isPro = isPro,
            isLoading = isLoading,
            isSelectMode = isSelectMode,
            onClick = { if (isSelectMode) onPinClick(widget) else onWidgetClick(widget) },
            modifier = Modifier
                .constrainAs(preview) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = horizontalPadding),
        )
        // In delete mode each widget carries a delete mark at its top end.
        if (isEditing) {
            // The delete reference is created only in edit mode, so outside edit mode the layout
            // holds just the preview.
            val delete = createRef()
            // The content description carries the widget id, so accessibility services can tell
            // the delete buttons apart.
            IconButton(
                onClick = { onDeleteClick(widget) },
                modifier = Modifier
                    .semantics { contentDescription = "delete ${widget.myWidget.id}" }
                    .constrainAs(delete) {
                        // Linking to the preview's top and end places the button over the
                        // preview's top end corner.
                        top.linkTo(preview.top)
                        end.linkTo(preview.end)
                    },
            ) { DeleteIconComposable() }
        }
    }
}
