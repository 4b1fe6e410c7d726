package app.addfriend

import app.tracker.ResultType

/**
 * What the debug menu hands the friends screen: hidden name and code, the verifying snackbar, a
 * forced result of the entered code, and the guide masks. Every default leaves the screen untouched.
 */
data class AddFriendDebugDto(
    val hideNicknameAndShareCode: Boolean = false,
    val showLoadingSnackbar: Boolean = false,
    val inviteCodeStatus: ResultType? = null,
    val showSelectFriendMask: Boolean = false,
    val showShareMask: Boolean = false,
    val showEnterCodeMask: Boolean = false,
    val showScanCodeMask: Boolean = false,
) : DebugDto
