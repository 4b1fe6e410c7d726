/*
 * Runs an update check each time the settings activity is resumed. `repeatOnLifecycle` starts the
 * block on every RESUMED, and `CheckUpdateLaunch` launches `CheckUpdateNotify` in the scope from
 * `ActivityLifecycleScope.of`. `CheckUpdateNotify` then calls `checkUpdate` with the activity and
 * that scope.
 */
package app.settings.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import fendedor.ios.widget.topwidgets.ui.activity.setting.SettingActivity
import kotlinx.coroutines.launch

class SettingCheckUpdateLauncher(private val activity: SettingActivity) {
    suspend fun run() {
        // This call suspends until the activity is destroyed. The block only launches and returns,
        // so each resume starts exactly one check.
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            SettingCheckUpdateLauncher.CheckUpdateLaunch(activity).run()
        }
    }

    class CheckUpdateLaunch(private val activity: SettingActivity) {
        suspend fun run() {
            ActivityLifecycleScope.of(activity).launch {
                CheckUpdateNotify(activity).run()
            }
        }

        class CheckUpdateNotify(private val activity: SettingActivity) {
            suspend fun run() {
                // The same `ActivityLifecycleScope` instance source is passed on, so `checkUpdate`
                // can start its own work there.
                activity.settingsViewModel.checkUpdate(
                    activity,
                    ActivityLifecycleScope.of(activity),

                    )
            }
        }
    }
}
