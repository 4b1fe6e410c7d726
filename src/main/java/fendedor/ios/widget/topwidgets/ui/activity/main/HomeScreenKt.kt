/*
 * Builds the main screen: a scaffold whose bottom bar switches tabs and may show a banner, and
 * whose body shows the widgets, themes or my screen. The body follows uiState.currentRoute, not
 * the currentRoute parameter directly. An effect copies each new currentRoute into the view model
 * and reports it to onTabChanged. Bottom-bar taps go through RouteChangeHandler, which forwards to
 * onTabChanged and logs analytics. canUpdate is likewise copied into the view model and read back
 * as uiState.isUpdate for the widgets and themes screens. Any other route renders an empty body.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import ad.banner.ui.LoadState
import ad.banner.ui.LoadingContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.activity.coroutines.BottomBarContent
import app.activity.coroutines.BottomTab
import dto.MyWidgetDto
import app.theme.MyScreen
import app.theme.MyTab
import app.theme.MyViewModel
import app.theme.ThemeScreen
import app.theme.ThemeViewModel
import app.theme.WidgetScreen
import app.theme.WidgetViewModel
import app.ui.dimension.flexDp
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import app.theme.WidgetState
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.StyleOption

@Composable
fun HomeScreen(
    vm: HomeViewModel,
    themeIndex: Int? = null,
    showBanner: Boolean = false,
    isPremium: Boolean = false,
    canUpdate: Boolean = false,
    loadState: LoadState = LoadState.Init,
    onSettingClicked: () -> Unit,
    onWidgetItemClicked: (MyWidgetDto) -> Unit,
    onWidgetClicked: (WidgetType, WidgetSize, StyleOption) -> Unit,
    onPinAppWidgetClicked: (WidgetState) -> Unit,
    onThemeClicked: (ThemeLaunchTarget) -> Unit,
    onTutorialsClicked: () -> Unit,
    onSubscribeClick: (SubscribeViewModel.Origin) -> Unit,
    currentRoute: String,
    onTabChanged: (String) -> Unit,
    myTab: MyTab,
    onMyTabChanged: (MyTab) -> Unit,
    screenSource: String = "N",
) {
    // Recomposes when the view model's state changes; collection pauses while the lifecycle is
    // below STARTED.
    val uiState by vm.uiState.collectAsStateWithLifecycle()
    val scaffoldState = rememberScaffoldState()

    // Runs on first composition and again only when canUpdate changes. The launch uses
    // viewModelScope, so the update is not cancelled when this effect leaves composition.
    LaunchedEffect(canUpdate) {
        vm.viewModelScope.launch {
            vm.updateCanUpdate(canUpdate)
        }
    }

    // Keyed on currentRoute, so the first composition also runs it and the initial route reaches
    // the view model. Without it uiState.currentRoute would never change and the body would not
    // switch.
    LaunchedEffect(currentRoute) {
        HomeScreenRouteEffect(onTabChanged, currentRoute, vm).invoke()
    }

    Scaffold(
        scaffoldState = scaffoldState,
        bottomBar = {
            Column {
                // The handler is remembered per onTabChanged and screenSource, so the bar keeps
                // the same instance across recompositions until either changes.
                HomeBottomBar(
                    currentRoute,
                    remember(onTabChanged, screenSource) { RouteChangeHandler(screenSource, onTabChanged) },
                )
                // The banner is only shown to non-premium users
                if (!isPremium && showBanner) {
                    LoadingContent(loadState)
                }
            }
        },
        content = { innerPadding ->
            val widgetListState = rememberLazyListState()
            val themeListState = rememberLazyListState()
            val myWidgetListState = rememberLazyListState()
            val myThemeListState = rememberLazyListState()
            // 将内容容器的padding应用到Box上
            Box(modifier = Modifier.padding(innerPadding)) {
                // The shown screen follows the route held in the view model's state
                when (uiState.currentRoute) {
                    // All four list states are remembered in the content lambda whatever the
                    // route, so a screen's scroll position survives switching tabs away and back.
                    // FAQ taps here are logged through FaqShowHandler. The themes link switches
                    // the route to themes.
                    BottomTab.ROUTE_WIDGETS -> WidgetScreen(
                        koinViewModel<WidgetViewModel>(),
                        widgetListState,
                        innerPadding,
                        isPremium,
                        remember(onTutorialsClicked) { FaqShowHandler(onTutorialsClicked) },
                        { onSettingClicked() },
                        { onSubscribeClick(it) },
                        onWidgetClicked,
                        { onTabChanged(BottomTab.ROUTE_THEMES) },
                        uiState.isUpdate,
                    )
                    // Tutorial clicks here go straight to onTutorialsClicked with no analytics
                    // event. themeIndex is passed as given and may be null.
                    BottomTab.ROUTE_THEMES -> ThemeScreen(
                        koinViewModel<ThemeViewModel>(),
                        themeListState,
                        themeIndex,
                        isPremium,
                        { onTutorialsClicked() },
                        { onSettingClicked() },
                        { onSubscribeClick(it) },
                        onThemeClicked,
                        uiState.isUpdate,
                    )
                    // Widget clicks pass up only the item's myWidget, and theme clicks are wrapped
                    // in ThemeSelectionHandler, remembered per onThemeClicked. The tab shown is
                    // owned by the caller through myTab and onMyTabChanged.
                    BottomTab.ROUTE_MY -> MyScreen(
                        vm = koinViewModel<MyViewModel>(),
                        myWidgetListState = myWidgetListState,
                        myThemeListState = myThemeListState,
                        // The empty list's add button opens the tab where one is added.
                        onAddClicked = { tab ->
                            onTabChanged(if (tab == MyTab.WIDGETS) BottomTab.ROUTE_WIDGETS else BottomTab.ROUTE_THEMES)
                        },
                        onPinAppWidget = { onPinAppWidgetClicked(it) },
                        onSubscribeClick = { onSubscribeClick(it) },
                        onWidgetClicked = { onWidgetItemClicked(it.myWidget) },
                        tab = myTab,
                        onTabSelected = onMyTabChanged,
                        onThemeClicked = remember(onThemeClicked) { ThemeSelectionHandler(onThemeClicked) },
                    )
                    else -> {}
                }
            }
        }
    )
}

/**
 * Draws a flexDp(58)-high bar with rounded top corners in the theme background colour.
 * BottomBarContent fills it and reports taps to onRouteChanged.
 */
@Composable
fun HomeBottomBar(currentRoute: String, onRouteChanged: (String) -> Unit) {
    val coroutineScope = rememberCoroutineScope()
    Surface(
        modifier = Modifier.height(flexDp(58)),
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        color = MaterialTheme.colors.background,
    ) {
        // A new BottomBarContent is built and invoked each time the surface content recomposes.
        BottomBarContent(currentRoute, onRouteChanged).invoke()
    }
}
