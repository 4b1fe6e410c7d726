/*
 * Re-runs ShowDialogJob each time the owner reaches RESUMED. repeatOnLifecycle suspends until the
 * lifecycle is destroyed or the caller is cancelled, so SettingScreen restarts it by cancelling
 * its effect.
 */
package fendedor.ios.widget.topwidgets.ui.activity.setting

import android.app.Activity
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleCollectJob(
    private val owner: LifecycleOwner,
    private val vm: SettingViewModel,
    private val activity: Activity,
    private val state: State<SettingViewModel.State>,
) {
    suspend fun run() {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ShowDialogJob(vm, activity, state).run()
        }
    }
}
