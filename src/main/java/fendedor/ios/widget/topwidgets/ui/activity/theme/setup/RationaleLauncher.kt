/*
 * Requests icon widget permissions through the activity's permission helper and collects the
 * resulting flow in the activity's lifecycle scope. Each grant result goes to ShowRationaleAction
 * for the named item, and the returned Job lets the caller cancel collection.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.permission.WidgetKind

class RationaleLauncher(
    private val activity: SyneNoActivity,
    private val themeItem: SyneNoViewModel.UiState,
    val itemName: String
) : () -> Job {

    override fun invoke(): Job {
        val activity = activity
        val permissionHelper = activity.permissionHelper
        val permissionFlow = permissionHelper.requestPermissions(
            WidgetKind.ICON,
            activity,
            activity.permissionIntroducer
        )
        val action = ShowRationaleAction(activity, themeItem, itemName)
        return permissionFlow.onEach(action).launchIn(activity.lifecycleScope)
    }
}
