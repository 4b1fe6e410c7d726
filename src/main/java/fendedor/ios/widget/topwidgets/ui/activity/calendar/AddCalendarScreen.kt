/*
 * Renders the calendar widget editor. AddCalendarScreen collects the view model's state, derives
 * the starting preview page and places AddCalendarContent under a titled top bar, while
 * AddCalendarContent stacks a swipeable style preview above the size and add/update button row.
 * Size picks go to the view model and also mark the size as changed; style picks from the preview
 * go straight to updateWidgetStyle. The add/update click is passed through untouched to the
 * caller, and a loading overlay covers the screen while a new widget is being pinned.
 */
package fendedor.ios.widget.topwidgets.ui.activity.calendar

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.widget2.CalendarWidget
import app.widget2.LoadingWidget
import app.widget2.TabbedSheet
import app.widget2.TopBarWithNavigation
import app.widget2.WidgetButton
import app.widget2.WidgetSnapshot
import fendedor.ios.widget.topwidgets.R
import widget.style.CalendarStyle
import app.vivo.isShortcutAllowed
import widget.enumeration.WidgetSize

@Composable
fun AddCalendarScreen(
    vm: AddCalendarViewModel,
    isBidEnabled: Boolean = false,
    onActionClick: () -> Unit = {},
    onNavigateUpClicked: () -> Unit,
    onAddOrUpdateWidget: () -> Unit,
    isAddWidgetInProgress: Boolean = false,
) {
    // Collection pauses while the lifecycle is below STARTED, so state changes made in the
    // meantime show up when the screen returns.
    val uiState by vm.state.collectAsStateWithLifecycle()
    // Rebuilt whenever the passed flag differs from the remembered one, so it always mirrors the
    // caller's value.
    val isAddWidgetInProgressState = remember(isAddWidgetInProgress) {
        mutableStateOf(isAddWidgetInProgress)
    }

    val ctx: Context = LocalContext.current

    // Keyed on isEdit, so this index follows the stored style once it loads (read from the loaded
    // widget, as the pager's first report may have replaced it in uiState). Later picks reach the
    // view model through onStyleChange, not this index.
    val index = remember(uiState.isEdit) {
        mutableIntStateOf(((vm.widget?.style as? CalendarStyle) ?: uiState.widgetStyle).ordinal)
    }
    TabbedSheet(
        topBar = {
            TopBarWithNavigation(
                title = stringResource(R.string.widget_category_calendar),
                showAction = false,
                onActionClicked = onActionClick,
                onNavigateUpClicked = onNavigateUpClicked
            )
        },
        content = { paddingValue ->
            AddCalendarContent(
                modifier = Modifier.padding(paddingValue),
                isEdit = uiState.isEdit,
                widgetSize = uiState.widgetSize,
                onWidgetSizeChange = {
                    vm.updateWidgetSize(it)
                    vm.updateWidgetSizeChanged(true)
                },
                styleIndex = index.intValue,
                onStyleChange = vm::updateWidgetStyle,
                isAddWidgetInProgress = isAddWidgetInProgressState.value,
                onAddOrUpdateWidget = onAddOrUpdateWidget
            )
        }
    )

    // The loading overlay is only shown while a new widget is being pinned
    if (isAddWidgetInProgressState.value
        && !uiState.isEdit
        && ctx.isShortcutAllowed()
    ) {
        LoadingWidget()
    }
}

@Composable
fun AddCalendarContent(
    modifier: Modifier,
    isEdit: Boolean = false,
    widgetSize: WidgetSize = WidgetSize.MEDIUM,
    onWidgetSizeChange: (WidgetSize) -> Unit = {},
    styleIndex: Int,
    onStyleChange: (CalendarStyle) -> Unit = {},
    isAddWidgetInProgress: Boolean = false,
    onAddOrUpdateWidget: () -> Unit = {},
) {
    Column(
        modifier = modifier
    ) {
        // Page i shows CalendarStyle.entries[i]; because an enum's ordinal is its position in
        // entries, an index built from a style's ordinal maps back to that same style, e.g.
        // ordinal 2 gives entries[2].
        WidgetSnapshot(
            modifier = Modifier.weight(1f),
            label = widgetSize,
            pageIndex = styleIndex,
            pageCount = CalendarStyle.entries.size,
            getStyleByIndex = CalendarStyle.entries::get,
            onStyleChange = onStyleChange,
            content = { style -> CalendarWidget(style = style, widgetSize = widgetSize) }
        )
        // Gets the same widgetSize as the preview, so the size picker and the preview always
        // agree.
        WidgetButton(
            modifier = Modifier.wrapContentHeight(),
            widgetSize = widgetSize,
            onWidgetSizeChange = onWidgetSizeChange,
            isEdit = isEdit,
            isAddWidgetInProgress = isAddWidgetInProgress,
            onAddOrUpdateWidget = onAddOrUpdateWidget
        )
    }
}
