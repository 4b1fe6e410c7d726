package app.syneno

import androidx.compose.runtime.State
import app.chooser.IconListFragment
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SetupCell
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoViewModel

/**
 * What the icon chooser needs to know about the slot it was opened for: the cell, its index in the
 * state's icon list, and the activity whose view model takes the new list.
 */
class IconCellListener(
    val iconCell: SetupCell,
    val activity: SyneNoActivity,
    val uiState: State<SyneNoViewModel.UiState>,
    val index: Int
) : IconListFragment.Listener
