/*
 * Keeps the share-code sheet's state in one MutableStateFlow. DialogContent(this) and handlers
 * such as ShareCodeInputHandler change it through update, and submitListener receives submitted
 * codes.
 */
package app.permission

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import app.bottomsheet.ui.ComposeBottomSheetFragment
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class ShareCodeDialogFragment: ComposeBottomSheetFragment() {
    var submitListener: ClickCallback? = null

    val uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())

    /**
     * Replaces only errorMessage, atomically through update; passing null clears it.
     */
    fun setErrorMessage(message: String?) {
        uiState.update { it: UiState ->
            it.copy(errorMessage = message)
        }
    }

    /**
     * Each UiState() built with defaults gets its own FocusRequester, while copy keeps the
     * existing one.
     */
    data class UiState(
        val focusRequester: FocusRequester = FocusRequester(),
        val verifying: Boolean = false,
        val errorMessage: String? = null,
        val shareCode: String? = null,
        val shareCodeInBubble: String? = null,
        val updateTime: Instant? = null,
    )

    override fun content(): @Composable () -> Unit = DialogContent(this)
}
