/*
 * Stores each typed share code and then clears shareCodeInBubble in two separate updates, so a
 * collector may briefly see the new code alongside the old bubble.
 */
package app.permission

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.update

internal class ShareCodeInputHandler(
    private val fragment: ShareCodeDialogFragment
): Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(value: String) {
        fragment.uiState.update { uiState ->
            uiState.copy(shareCode = value)
        }
        fragment.uiState.update { uiState ->
            uiState.copy(shareCodeInBubble = null)
        }
    }
}
