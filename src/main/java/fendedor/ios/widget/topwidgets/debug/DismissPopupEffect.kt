/*
 * Dismisses the snackbar that is showing, if any, before awaiting the result for the given
 * request.
 */
package fendedor.ios.widget.topwidgets.debug

import app.widget2.SnackBarInfo
import app.widget2.WidgetSnackbarHostState

class DismissPopupEffect(
  private val dialogState: WidgetSnackbarHostState,
  private val request: SnackBarInfo
) {
  suspend operator fun invoke() {
    val toast = dialogState.currentState
    toast?.dismiss()

    dialogState.awaitActionResult(request)
  }
}
