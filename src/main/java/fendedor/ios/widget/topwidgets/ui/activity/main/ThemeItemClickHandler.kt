/*
 * On a theme item click, it records the item as the activity's pending theme. It then runs
 * `ThemeSelectCoroutine` on the IO dispatcher in the activity's `lifecycleScope`, so the work ends
 * with the activity's lifecycle.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ThemeItemClickHandler(
    private val activity: MainActivity2
): (ThemeLaunchTarget) -> Unit {
    override fun invoke(themeItem: ThemeLaunchTarget) {
        // Set before the coroutine starts. `ThemeSelectErrorHandler` sets it back to null when the
        // ad flow fails.
        activity.pendingTheme = themeItem
        activity.lifecycleScope.launch(
            Dispatchers.IO,
            block = ThemeSelectCoroutine(
                activity = activity,
                themeItem = themeItem
            )
        )
    }
}
