/*
 * Applies an icon chosen in the list sheet to the slot the host asked about. When the fragment's
 * listener is an IconCellListener whose cell is an IconCell, it starts CustomIconUpdater on the IO
 * dispatcher and, in parallel, rewrites that slot in the view model's icon list. The sheet is
 * dismissed in every case.
 */
package app.chooser

import androidx.lifecycle.viewModelScope
import logging.AppLogger
import app.syneno.IconCellListener
import app.syneno.ThemeIcon
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.CustomIconUpdater
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SetupCell
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IconSelectedHandler(private val fragment: IconListFragment) : (ThemeIcon) -> Unit {
    override fun invoke(it: ThemeIcon) {
        // A listener of another Listener type makes this cast throw; null passes through.
        val listener = fragment.listener as IconCellListener?
        if (listener != null) {
            val iconCell = listener.iconCell
            val activity = listener.activity
            AppLogger.log("icon: $it")
            if (iconCell is SetupCell.IconCell) {
                val viewModel = activity.viewModel
                val oldCell = iconCell.icon
                val destPackageName = it.packageName ?: activity.packageName
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    CustomIconUpdater(viewModel, oldCell.iconName, destPackageName)(this)
                }

                val currentIconList = ArrayList(listener.uiState.value.iconList)
                // Keeps the slot's iconName, targetIconPath and predefineIndex and takes the rest
                // from the chosen icon; listener.index must lie inside the list.
                currentIconList[listener.index] = SetupCell.IconCell(
                    ThemeIcon(
                        iconName = oldCell.iconName,
                        displayName = it.displayName,
                        packageName = it.packageName,
                        iconRes = it.iconRes,
                        targetIconPath = oldCell.targetIconPath,
                        isInstalled = it.isInstalled,
                        predefineIndex = oldCell.predefineIndex
                    )
                )
                activity.viewModel.updateIconList(currentIconList)
            }
        }
        fragment.dismissSafely() // Dismiss the fragment after selection
    }

}
