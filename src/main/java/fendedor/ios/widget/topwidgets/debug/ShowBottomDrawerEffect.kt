/*
 * Stores the drawer sheet in the view state first. Then, after a fixed 50 ms pause, it emits a
 * Shown event for the same sheet, so the state already holds the sheet when the event goes out.
 */
package fendedor.ios.widget.topwidgets.debug

import fendedor.ios.widget.topwidgets.debug.DebugViewModel.DrawerSheet
import fendedor.ios.widget.topwidgets.debug.DebugViewModel.DrawerState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class ShowBottomDrawerEffect(
  private val viewModel: DebugViewModel,
  private val drawer: DrawerSheet
) {
  suspend operator fun invoke() {
    viewModel.viewState.update { viewState ->
      viewState.copy(
        drawer = drawer
      )
    }

    delay(50L)
    viewModel.eventFlow.emit(
      DrawerState.Shown(drawer)
    )
  }

}
