/*
 * Shows ExplainContent in a bottom sheet, using the icon, title, description and button resources
 * from an ExplainUiState, and passes user choices to a listener. showDialog wraps four lambdas
 * into that listener before showing the sheet. Close, allow and deny each call their own callback
 * and then dismiss the sheet. Cancelling the sheet goes through onCancel instead.
 */
package app.permission

import android.content.DialogInterface
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentManager
import app.bottomsheet.ui.ComposeBottomSheetFragment

class ExplainDialog(
    val uiState: ExplainUiState = ExplainUiState(0, 0, buttonTextId = 0),
    showSnackBar: Boolean = true,
    showDragIndicator: Boolean = true
) : ComposeBottomSheetFragment(
    false,
    true,
    true,
    showDragIndicator,
    true,
    true
) {
    /**
     * Null until showDialog or a caller sets it. Each handler calls it with ?., so a missing
     * listener skips only the callback; the dismiss still happens.
     */
    var callbacks: ExplainDialogListener? = null

    override fun content(): @Composable () -> Unit = {
        ExplainContent(
            onClose = {
                callbacks?.onClose()
                dismissSafely()
            },
            onAllowClick = {
                callbacks?.onAllow()
                dismissSafely()
            },
            uiState.iconID,
            uiState.textTitleID,
            uiState.textDesID,
            uiState.buttonTextId,
            uiState.denyButtonTextId,
            onDenyClick = {
                callbacks?.onDenyClicked()
                dismissSafely()
            }
        )
    }

    /**
     * The superclass runs first, then cancellation is reported. This path is separate from the
     * close button, so onClose is not called here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callbacks?.onCancel()
    }

    interface ExplainDialogListener {
        fun onClose()
        fun onAllow()
        fun onDenyClicked()
        fun onCancel()
    }

    private class ExplainDialogCallbacks(
        private val onCloseAction: () -> Unit,
        private val onAllowAction: () -> Unit,
        private val onCancelAction: () -> Unit,
        private val onDenyClickedAction: () -> Unit
    ) : ExplainDialogListener {
        override fun onClose() {
            onCloseAction()
        }

        override fun onAllow() {
            onAllowAction()
        }

        override fun onDenyClicked() {
            onDenyClickedAction()
        }

        override fun onCancel() {
            onCancelAction()
        }
    }

    fun showDialog(
        fragment: FragmentManager,
        onClose: () -> Unit = {},
        onCancel: () -> Unit = {},
        onAllow: () -> Unit = {},
        onDenyClicked: () -> Unit = {}
    ) {
        // Set before showSafely so the content's button handlers and onCancel can already reach
        // the listener.
        callbacks = ExplainDialogCallbacks(onClose, onAllow, onCancel, onDenyClicked)
        showSafely(fragment)
    }

    /**
     * Holds resource ids. The nullable description and deny-button ids are passed to
     * ExplainContent unchanged.
     */
    data class ExplainUiState(
        val iconID: Int,
        val textTitleID: Int,
        val textDesID: Int? = null,
        val buttonTextId: Int,
        val denyButtonTextId: Int? = null,
    )
}
