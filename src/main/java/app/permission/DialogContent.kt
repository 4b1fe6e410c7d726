package app.permission

import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import java.time.Instant

private fun DialogContent(dialog: ExplainDialogAllowAction): @Composable () -> Unit {
    return {
        // Collecting uiState recomposes the sheet each time a new ShareCodeDialogState is emitted.
        val state: State<ShareCodeDialogState> = dialog.uiState.collectAsState()

        EnterFriendCodeBottomSheet(
            modifier = Modifier.imePadding(),
            friendApplyDialog = state.value.content,
            updateDateTime = state.value.updateTime ?: Instant.now(),
            verifying = state.value.verifying,
            shareCode = state.value.shareCode,
            errorMessage = state.value.errorMessage,
            shareCodeInputHint = state.value.shareCodeInBubble,
            onShareCodeInput = dialog.onShareCodeInputHandler,
            throttledClickCoroutine = dialog.throttledClickCoroutine,
            onLaunchClaimFriend = dialog.onShareCodeSubmitHandler,
            onDismiss = DismissDialogAction(dialog),
            enableShareFeature = false,
        )
    }
}
