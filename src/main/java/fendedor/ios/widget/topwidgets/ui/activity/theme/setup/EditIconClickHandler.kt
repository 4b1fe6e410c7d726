/*
 * Opens an icon picker for the cell at the tapped index. It logs the tap and tracks
 * theme_icon_change only for icon cells. It then shows the installed icons, sorted by
 * ThumbnailComparator, in a bottom sheet whose picks go to an IconCellListener built from the same
 * cell, state and index.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import analytics.Analytics
import androidx.compose.runtime.State
import app.chooser.IconListFragment
import logging.AppLogger
import app.syneno.IconCellListener
import app.syneno.ThumbnailComparator

class EditIconClickHandler(
    private val activity: SyneNoActivity,
    private val state: State<SyneNoViewModel.UiState>
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        AppLogger.d("onEditIconClicked: $index")
        val cell = state.value.iconList[index]
        if (cell is SetupCell.IconCell) {
            Analytics.track("theme_icon_change", "${state.value.themeName}_${cell.icon.iconName}")
        }
        val list = state.value.installIconList.sortedWith(ThumbnailComparator())
        val fragmentManager = activity.supportFragmentManager
        val callback = IconCellListener(cell, activity, state, index)
        IconListFragment(list).apply {
            listener = callback
        }.show(fragmentManager, "ChooseAppBottomSheetDialog")
    }
}
