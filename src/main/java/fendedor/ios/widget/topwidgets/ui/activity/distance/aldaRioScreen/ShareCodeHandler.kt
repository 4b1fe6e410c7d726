/*
 * Adds a friend from a shared code by running an add-friend flow built from the repository's user
 * id stream and that code. Each result is handed to helper coroutines that update the view model.
 * Loading, completion and error handling are attached as flow operators, and the whole chain runs
 * on IO in the view model's scope.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import app.exception.catchFlowErrors
import tracker.dto.res.FriendListRes
import app.friend.AddFriendFlow
import app.aldario.flow.DeleteFriendUserIdLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Handler for adding a friend from a shared code.
 */
class ShareCodeHandler(
    private val viewModel: AldaRioViewModel
) {
    operator fun invoke(sharedCode: String, isIncoming: Boolean) {
        viewModel.setLoading(false)
        AddFriendFlow(
            viewModel.friendRepo.observeUserId(),
            viewModel.friendRepo,
            sharedCode
        )
            .flowOn(Dispatchers.IO)
            .flatMapLatest { AddFriendCoroutine(viewModel = viewModel, autoJoin = isIncoming)(it) }
            .onEach { AddFriendResultCoroutine(viewModel = viewModel)(it as FriendListRes?) }
            .onStart { addFriendLoadingSuspend(viewModel) }
            .onCompletion { addFriendCompleteSuspend(viewModel) }
            .catchFlowErrors(DeleteFriendUserIdLogger.instance)
            .catch { addFriendErrorSuspend(viewModel, it) }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModel.scope)
    }
}
