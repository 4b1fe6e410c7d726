/*
 * Applies an optional debug description to the screen's view model. It sets or clears the debug
 * share code and nickname, opens the friend-code drawer with loading or result messages, and
 * switches on any requested masks. Messages are shown by launching ShowSnackBarSuspend in the view
 * model's scope, so invoke returns without waiting for them. Reload runs last for every input,
 * null included.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.addfriend.AddFriendDebugDto
import app.coroutine.CoroutineLauncher
import app.tracker.ResultType
import app.widget2.MessageDuration
import app.widget2.MessageSeverity
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.BottomDrawerType
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioEvent

class UiStateHandler(
    private val viewModel: AldaRioViewModel,
    private val context: Context
) : (AddFriendDebugDto?) -> Unit {
    override fun invoke(debugDto: AddFriendDebugDto?) {
        // A null dto skips every debug step and only reloads.
        if (debugDto != null) {
            if (debugDto.hideNicknameAndShareCode) {
                viewModel.setDebugInfo(shareCode = "-------", nickname = "------")
            } else {
                viewModel.setDebugInfo(null, null)
            }

            // When inviteCodeStatus is also set, a second indefinite message is launched right
            // after this one, and nothing here orders the two coroutines.
            if (debugDto.showLoadingSnackbar) {
                viewModel.openDrawer(BottomDrawerType.ENTER_FRIEND_CODE)
                val message = context.getString(R.string.the_friend_code_is_being_verified_please_wait)
                val effect = AldaRioEvent.ShowMessageEffect(
                    message = message,
                    severity = MessageSeverity.Loading,
                    duration = MessageDuration.Indefinite
                )
                CoroutineLauncher.launch(viewModel.viewModelScope) { ShowSnackBarSuspend(viewModel, effect) }
            }
            debugDto.inviteCodeStatus?.let { status ->
                viewModel.openDrawer(BottomDrawerType.ENTER_FRIEND_CODE)
                val resId = status.messageResId
                // These four results use their string resource with no arguments. Every other
                // status, SUCCESS included, formats its string with the argument 10.
                val message = when (status) {
                    ResultType.MAX_FRIENDS_REACHED,
                    ResultType.INVALID_CODE,
                    ResultType.CANNOT_ADD_SELF,
                    ResultType.FRIEND_ALREADY_ADDED -> context.getString(resId)

                    else -> context.getString(resId, 10)
                }

                // Any status other than SUCCESS also reports an error through errorFor and gets a
                // Warn severity instead of Success.
                val isSuccess = status == ResultType.SUCCESS
                if (!isSuccess) {
                    viewModel.showError(viewModel.errorFor(status))
                }

                val effect = AldaRioEvent.ShowMessageEffect(
                    message = message,
                    severity = if (isSuccess) MessageSeverity.Success else MessageSeverity.Warn,
                    duration = MessageDuration.Indefinite
                )
                CoroutineLauncher.launch(viewModel.viewModelScope) { ShowSnackBarSuspend(viewModel, effect) }
            }

            // Masks are only switched on here; a false flag leaves the current value unchanged.
            if (debugDto.showSelectFriendMask) viewModel.setShowSelectFriendMask(true)
            if (debugDto.showShareMask) viewModel.setShowShareMask(true)
            if (debugDto.showEnterCodeMask) viewModel.setShowEnterCodeMask(true)
        }
        // This runs on every call, after all of the debug changes above.
        viewModel.reload()
    }
}
