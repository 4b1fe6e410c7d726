/*
 * Acts as the flow's `catch` callback. When the ad flow fails, it launches the theme activity
 * directly on IO with the item and any saved entity, then clears the pending theme. The collector
 * and the exception are not read.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import androidx.lifecycle.lifecycleScope
import entity.ThemeEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ThemeSelectErrorHandler(
    private val activity: MainActivity2,
    private val themeItem: ThemeLaunchTarget,
    private val themeEntity: ThemeEntity?
): suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(p1: FlowCollector<*>, p2: Throwable) {
        activity.lifecycleScope.launch(
            Dispatchers.IO,
        ) {
            ThemeActivityLauncher(
                activity,
                themeItem,
                themeEntity
            ).launch()
        }
        // Runs right after the launch is scheduled, without waiting for `ThemeActivityLauncher` to
        // finish.
        activity.pendingTheme = null
    }
}
