/*
 * Builds the X panel add or edit screen. XPanelScreen collects the view model's uiState and passes
 * its size, extra data and initialized flag to XPanelLayout, inside a Scaffold with a titled top
 * bar and a snackbar host. XPanelLayout shows one preview page per XPanelStyle above a row for
 * size and adding. Size picks go through StyleSelectedHandler and page changes through
 * UpdateStyleReference. The add button calls onAddOrUpdateWidget only once the state is
 * initialized.
 */
package fendedor.ios.widget.topwidgets.ui.activity.xpanel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.screen.xpanel.AddXPanelViewModel
import dto.WidgetExtraData
import widget.enumeration.WidgetSize
import widget.style.XPanelStyle
import app.widget2.TopBarWithNavigation
import app.widget2.WidgetBitmapPreview
import app.widget2.WidgetButton
import app.widget2.WidgetSnapshot
import ui.animation.contentEntryTranslateY
import widget.enumeration.WidgetType

@Composable
fun XPanelScreen(
    vm: AddXPanelViewModel,
    showBackButton: Boolean = false,
    onActionClicked: () -> Unit = NoOpAction,
    onNavigateUpClicked: () -> Unit,
    onAddOrUpdateWidget: () -> Unit,
    isEnabled: Boolean = false,
) {
    // Recreated whenever isEnabled changes
    val isEnabledState = remember(isEnabled) { mutableStateOf(isEnabled) }
    val scaffoldState = rememberScaffoldState()
    // Reading state.value during composition makes every new uiState emission recompose the
    // screen. Collection follows the lifecycle and pauses while it is below started.
    val state = vm.uiState.collectAsStateWithLifecycle()
    // Pager position, taken from the state once it is initialized (a stored panel's own style once
    // it loads, as the pager's first report may have replaced it in the state)
    val selectedStyleIndex = remember(state.value.isInitialized) {
        // Keyed only on isInitialized, so this runs once with the initial state and once more
        // after loading. Later page changes do not re-key it, so the pager is not reset to this
        // index. Example: oldData with a style of ordinal 2 gives index 2, and with no oldData the
        // state's widgetStyle ordinal is used.
        mutableIntStateOf(((state.value.oldData?.style as? XPanelStyle) ?: state.value.widgetStyle).ordinal)
    }
    val context = LocalContext.current

    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            TopBarWithNavigation(
                title = stringResource(R.string.title_xpanel_widget),
                onActionClicked = onActionClicked,
                showAction = false,
                onNavigateUpClicked = remember(onNavigateUpClicked) {
                    // Remembered per callback, so recompositions pass the same wrapper instance
                    // unless onNavigateUpClicked itself changes.
                    InvokeCallback(onNavigateUpClicked)
                },
            )
        },
        snackbarHost = {
            SnackbarHost(
                scaffoldState.snackbarHostState,
                modifier = Modifier.padding(WindowInsets.systemBars.asPaddingValues()),
            )
        }
    ) { paddingValue ->
        XPanelLayout(
            modifier = contentEntryTranslateY().padding(paddingValue),
            enabled = state.value.isInitialized,
            size = state.value.widgetSize,
            style = state.value.extraData,
            onSizeSelected = StyleSelectedHandler(vm),
            initialStyleIndex = selectedStyleIndex.intValue,
            onStyleSelected = UpdateStyleReference(vm),
            isSelected = isEnabledState.value,
            onClick = onAddOrUpdateWidget,
        )
    }
}

@Composable
fun XPanelLayout(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    size: WidgetSize = WidgetSize.MEDIUM,
    style: WidgetExtraData.XPanelWidgetExtraData,
    onSizeSelected: (WidgetSize) -> Unit = {},
    initialStyleIndex: Int,
    onStyleSelected: (XPanelStyle) -> Unit = {},
    isSelected: Boolean = false,
    onClick: () -> Unit = {},
) {
    Column(modifier = modifier) {
        // Page i shows entries[i], matching initialStyleIndex, which is an ordinal. Reordering the
        // enum changes which page a stored style opens on.
        val styles = XPanelStyle.entries
        WidgetSnapshot(
            modifier = Modifier.weight(1f),
            label = size,
            pageIndex = initialStyleIndex,
            pageCount = styles.size,
            getStyleByIndex = styles::get,
            onStyleChange = onStyleSelected,
        ) { pageStyle ->
            WidgetBitmapPreview(type = WidgetType.XPanel, style = pageStyle, widgetSize = size, extraData = style)
        }
        // Taps are dropped while enabled is false, so no add or update runs before the state is
        // initialized. isAddWidgetInProgress follows the isEnabled parameter, not the view model.
        WidgetButton(
            modifier = Modifier.wrapContentHeight(),
            widgetSize = size,
            onWidgetSizeChange = onSizeSelected,
            isAddWidgetInProgress = isSelected,
            onAddOrUpdateWidget = { if (enabled) onClick() },
        )
    }
}
