/*
 * Launches, in the receiver scope, a job that calls SyneNoUnlockLogger after resume events, but
 * only when the wallpaper, icon and widget lists are all non-empty.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun CoroutineScope.SyneNoUnlockEffect(
    uiState: SyneNoViewModel.UiState,
    lifecycleOwner: LifecycleOwner,
    viewModel: SyneNoViewModel
) {
    if (uiState.wallpapers.isEmpty()) return
    if (uiState.iconList.isEmpty()) return
    if (uiState.widgetList.isEmpty()) return
    // Resumes that come within 200 ms of the next one are dropped by debounce, and
    // LifecycleResumedFlow then passes a value on only if the owner is still at least RESUMED.
    LifecycleResumedFlow(
        callbackFlow<Unit> {
            SyneNoLifecycleCollector(lifecycleOwner)
        }.debounce(200L),
        lifecycleOwner
    ).onEach { SyneNoUnlockLogger(viewModel) }
        .launchIn(this)
}
