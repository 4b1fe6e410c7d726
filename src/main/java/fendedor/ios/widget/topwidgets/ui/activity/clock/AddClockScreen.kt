/*
 * Shows the clock widget add/edit screen: it collects the view model's state, and
 * ClockWidgetLayout draws a style pager preview above a size and add/update button row. Style
 * picks go through ClockStyleListener and size picks through WidgetSizeListener into
 * AddClockViewModel. The view model updates its state flow, which recomposes this screen. The
 * pager's page index is held locally and is only reseeded when the edit flag flips, which happens
 * after loadData succeeds.
 */
package fendedor.ios.widget.topwidgets.ui.activity.clock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ui.animation.contentEntryTranslateY
import fendedor.ios.widget.topwidgets.R
import widget.enumeration.WidgetSize
import app.widget2.TopBarWithNavigation
import app.widget2.WidgetButton
import app.widget2.WidgetSnapshot
import app.widget2.WidgetBitmapPreview
import widget.enumeration.WidgetType
import widget.style.ClockStyle

/** Clock Widget add/edit UI. */
@Composable
fun AddClockScreen(
    vm: AddClockViewModel,
    showNavigation: Boolean = false,
    onActionClicked: () -> Unit = NoOpAction,
    onNavigateUpClicked: () -> Unit,
    onAddOrUpdateWidget: () -> Unit,
    widgetSizeChanged: Boolean = false,
    isBidEnabled: Boolean = false,
    isAddWidgetInProgress: Boolean = false,
) {
    // Keep widgetSizeChanged to indicate size have been changed in prior screen.
    val isWidgetSizeChanged = remember(widgetSizeChanged) {
        // Keyed on the parameter, so a new argument value replaces the stored flag, while
        // recompositions with the same value keep it.
        mutableStateOf(widgetSizeChanged)
    }
    // Owns the snackbar host state passed to SnackbarHost below.
    val sheetScaffoldState = rememberScaffoldState()

    // Collection pauses while the lifecycle is below STARTED, and reading .value in composition
    // makes each state change recompose this screen.
    val uiState = vm.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Seeded from the style ordinal and keyed on isEdit, so the stored style that loadData
    // loads resets it, and the user's later picks do not. The stored style is read from the
    // loaded widget, as the pager's first report may have replaced it in uiState.
    val pageState = remember(uiState.value.isEdit) {
        // With no loaded widget, or one whose style is not a ClockStyle, the current state style
        // is used, so a new widget starts on the default Realism1's ordinal.
        mutableIntStateOf(((vm.widgetData?.style as? ClockStyle) ?: uiState.value.widgetStyle).ordinal)
    }
    Scaffold(
        scaffoldState = sheetScaffoldState,
        topBar = {
            TopBarWithNavigation(
                title = stringResource(R.string.clock),
                onActionClicked = onActionClicked,
                showAction = true,
                onNavigateUpClicked = onNavigateUpClicked
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = sheetScaffoldState.snackbarHostState,
                modifier = Modifier.padding(WindowInsets.systemBars.asPaddingValues())
            )
        }
    ) { paddingValue ->
        ClockWidgetLayout(
            modifier = contentEntryTranslateY().padding(paddingValue),
            isEdit = uiState.value.isEdit,
            widgetSize = uiState.value.widgetSize,
            onWidgetSizeChange = WidgetSizeListener(vm),
            styleIndex = pageState.intValue,
            onStyleChange = ClockStyleListener(vm),
            isWidgetSizeChanged = isWidgetSizeChanged.value,
            isAddWidgetInProgress = isAddWidgetInProgress,
            onAddOrUpdateWidget = onAddOrUpdateWidget
        )
    }
}

/**
 * Stateless layout: all values and callbacks come from the caller, and the preview takes all
 * height the button row leaves.
 */
@Composable
fun ClockWidgetLayout(
    modifier: Modifier = Modifier,
    isEdit: Boolean = false,
    widgetSize: WidgetSize = WidgetSize.MEDIUM,
    onWidgetSizeChange: (WidgetSize) -> Unit = {},
    styleIndex: Int,
    onStyleChange: (ClockStyle) -> Unit = {},
    isWidgetSizeChanged: Boolean = false,
    isAddWidgetInProgress: Boolean = false,
    onAddOrUpdateWidget: () -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Pages map to styles by enum order, so styleIndex 0 previews ClockStyle.values()[0],
        // which matches the ordinal used to seed the index. Each preview is rendered at the
        // currently selected size.
        WidgetSnapshot(
            modifier = Modifier.weight(1f),
            label = widgetSize,
            pageIndex = styleIndex,
            pageCount = ClockStyle.values().size,
            getStyleByIndex = { ClockStyle.values()[it] },
            onStyleChange = onStyleChange,
            content = {
                WidgetBitmapPreview(type = WidgetType.Clock, style = it, widgetSize = widgetSize)
            }
        )

        // Receives the current size and the flags that decide add versus update and the
        // in-progress state, and reports size picks through onWidgetSizeChange.
        WidgetButton(
            modifier = Modifier.wrapContentHeight(),
            widgetSize = widgetSize,
            onWidgetSizeChange = onWidgetSizeChange,
            isEdit = isEdit,
            isWidgetSizeChanged = isWidgetSizeChanged,
            isAddWidgetInProgress = isAddWidgetInProgress,
            onAddOrUpdateWidget = onAddOrUpdateWidget
        )
    }

}
