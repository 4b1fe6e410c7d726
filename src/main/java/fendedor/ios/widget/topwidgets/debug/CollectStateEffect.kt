/*
 * Turns each drawer event from the view model into a view-state change. A hidden event clears the
 * drawer-visible flag. A shown event sets that flag and then opens the bottom sheet on the main
 * thread.
 */
package fendedor.ios.widget.topwidgets.debug

import fendedor.ios.widget.topwidgets.debug.DebugViewModel.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollectStateEffect(
  private val activity: DebugActivity,
  private val launchScope: CoroutineScope
) {
  // Collects drawer events in the given scope; reactions run in the captured launch scope.
  suspend operator fun invoke(scope: CoroutineScope) {
    // invoke returns as soon as launchIn starts the collector, which keeps running until the
    // passed scope is cancelled.
    activity
      .viewModel
      .events
      .onEach { state ->
        when (state) {
          DrawerState.Hidden -> {
            // Each reaction runs in its own coroutine, so slow work for one event does not delay
            // the collection of the next.
            launchScope.launch {
              ResetDrawerEffect(activity)()
            }
          }
          is DrawerState.Shown -> {
            launchScope.launch {
              ShowDrawerEffect(activity, state)()
            }
          }
        }
      }
      .launchIn(scope)
  }

  private class ResetDrawerEffect(private val activity: DebugActivity) {
    suspend operator fun invoke() {
      activity.viewModel.viewState.update { viewState ->
        viewState.copy(isDrawerVisible = false)
      }
    }

  }

  private class ShowDrawerEffect(
    private val activity: DebugActivity,
    private val drawer: DrawerState.Shown
  ) {
    suspend operator fun invoke() {
      activity.viewModel.viewState.update { viewState ->
        viewState.copy(isDrawerVisible = true)
      }
      // The sheet opens only after the flag is set, and always on Dispatchers.Main, whatever
      // dispatcher launchScope uses.
      withContext(Dispatchers.Main) {
        activity.showBottomDrawerSheet(drawer)
      }
    }

  }

}
