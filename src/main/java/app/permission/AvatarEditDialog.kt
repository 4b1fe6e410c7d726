/*
 * A bottom sheet for editing the avatar and nickname, which holds its UI state in stateFlow and
 * renders it through the content object. Dismiss and cancel events are relayed to dialogListener,
 * and the listener is skipped when it is null.
 */
package app.permission

import android.content.DialogInterface
import androidx.compose.ui.focus.FocusRequester
import app.bottomsheet.ui.ComposeBottomSheetFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import java.time.Instant

class AvatarEditDialog(
    val onDismissCallback: () -> Unit = NoOpAction
) : ComposeBottomSheetFragment(false, false, false, false, false, false, true) {

    /**
     * Changes go through update, which retries its copy on contention, so no concurrent change is
     * lost.
     */
    val stateFlow = MutableStateFlow(UiState())

    data class UiState(
        val nickname: String = "",
        val avatarUri: String = "",
        val focusRequester: FocusRequester = FocusRequester(),
        val selectPhoto: String = "",
        val updateTime: Instant = Instant.now()
    )

    val content = AvatarEditContent(this)

    override fun content() = content

    fun setSelectPhoto(selectPhoto: String) = stateFlow.update {
        it.copy(selectPhoto = selectPhoto)
    }

    var dialogListener: DialogEvents? = null

    object NoOpAction : () -> Unit {
        override fun invoke() {}
    }

    /**
     * Both may fire for one close, because an Android cancel is normally followed by a dismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogListener?.onDismiss()
    }

    /**
     * A cancel reports onClose, and dismissal reports onDismiss separately.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dialogListener?.onClose()
    }
}
