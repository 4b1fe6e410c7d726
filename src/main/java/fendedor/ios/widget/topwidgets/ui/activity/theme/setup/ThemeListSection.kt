/*
 * Connects the icon tab's list to its surrounding state. It passes in the nested-scroll connection
 * and the scroll preview value, keeps the two shared int states in sync through one remembered
 * object, and sends clicks, double-clicks and index changes to the callbacks given at
 * construction.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import Q.l0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import app.widget2.ScrollPosition

private class ThemeListSection(
    private val scrollConnection: NestedScrollConnection,
    private val state: SyneNoViewModel.UiState,
    private val selectedIndex: MutableIntState,
    private val positionState: MutableIntState,
    private val onSelected: (SetupItem) -> Unit,
    private val onPicked: (SetupItem) -> Unit,
    private val onIndexChanged: (Int) -> Unit,
    private val scrollState: l0_2<ScrollPosition>
) {

    @Composable
    operator fun invoke(modifier: Modifier) {
        // Icons come from state.iconList. Selection uses SyneNoIconMatchFilter built on this
        // state, and previewParam is read from scrollState on each composition.
        ThemeList(
            modifier = modifier,
            scrollConnection = scrollConnection,
            items = state.iconList,
            previewParam = scrollState.value,
            state = remember(selectedIndex, positionState) {
                // remember is keyed on both MutableIntState instances. The sync object survives
                // recomposition and is rebuilt only when either instance is replaced, not when
                // their int values change.
                SyneNoPositionSync(selectedIndex, positionState)
            },
            isSelected = SyneNoIconMatchFilter(state),
            onClick = { onSelected(it) },
            onDoubleClick = { onPicked(it) },
            onIndexChanged = { onIndexChanged(it) }
        )
    }
}
