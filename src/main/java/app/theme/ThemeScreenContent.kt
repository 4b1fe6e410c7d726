/*
 * Forwards every argument to ThemeListContent under other parameter names: enabled becomes
 * isDebug, the padding values become currentTabIndex, selectedState becomes listState and
 * onAddClick becomes onTutorialClick. The items and onItemClick arguments pass through unchanged.
 */
package app.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import app.model.list.Cell
import fendedor.ios.widget.topwidgets.ui.activity.main.ThemeLaunchTarget

@Composable
 fun ThemeScreenContent(

    enabled: Boolean,
    state: PaddingValues,
    items: List<Cell>,
    selectedState: LazyListState,
    onItemClick: (ThemeLaunchTarget) -> Unit,
    onAddClick: () -> Unit
) {

    ThemeListContent(
        isDebug = enabled,
        currentTabIndex = state,
        items = items,
        listState = selectedState,
        onItemClick = onItemClick,
        onTutorialClick = onAddClick
    )
}
