/*
 * Collects the dialog's uiState and maps its fields onto EnterFriendCodeBottomSheet, routing
 * bubble taps, submits, error consumption and dismissal back to the dialog.
 */
package app.permission

import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import java.time.Instant

internal fun DialogContent(dialog: ShareCodeDialogFragment): @Composable () -> Unit {
    return {
        val state: State<ShareCodeDialogFragment.UiState> = dialog.uiState.collectAsState()

        // Every emission of uiState recomposes the sheet, and a null updateTime is replaced by
        // Instant.now() at each recomposition. The sheet marks an error as consumed by clearing it
        // through setErrorMessage(null).
        EnterFriendCodeBottomSheet(
            modifier = Modifier.imePadding(),
            focusRequester = state.value.focusRequester,
            updateTime = state.value.updateTime ?: Instant.now(),
            isLoading = state.value.verifying,
            code = state.value.shareCode,
            codeError = state.value.errorMessage,
            bubbleCode = state.value.shareCodeInBubble,
            onBubbleClick = ShareCodeInputHandler(dialog),
            onErrorMessageConsumed = { dialog.setErrorMessage(null) },
            onSubmit = ShareCodeSubmitHandler(dialog),
            onBottomSheetDismiss = { dialog.dismiss() },
            shouldShowAnalytics = false,
        )
    }
}
