package app.permission

import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier

/**
 * Body of the profile sheet: the dialog's state drawn by ProfileSetupContent. The avatar picker
 * reports onOpen, the close button onClose, the save button onResult through AvatarChangeHandler.
 */
internal fun AvatarEditContent(dialog: AvatarEditDialog): @Composable () -> Unit = {
    val state = dialog.stateFlow.collectAsState().value
    ProfileSetupContent(
        modifier = Modifier.imePadding(),
        name = state.nickname,
        avatarUri = state.avatarUri,
        focusRequester = state.focusRequester,
        showPictureSelector = { dialog.dialogListener?.onOpen() },
        onAllowClicked = AvatarChangeHandler(dialog),
        onCloseClicked = {
            dialog.dialogListener?.onClose()
            dialog.dismissSafely()
        },
        updateTime = state.updateTime,
        selectPhoto = state.selectPhoto,
    )
}
