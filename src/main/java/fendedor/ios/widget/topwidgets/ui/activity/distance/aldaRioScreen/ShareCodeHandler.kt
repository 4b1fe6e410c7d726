package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import flows.catchFlowErrors
import app.friend.AddFriendFlow
import app.aldario.flow.DeleteFriendUserIdLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Handler for adding a friend from a shared code.
 */
class ShareCodeHandler(
    private val viewModel: AldaRioViewModel
) {
    /**
     * mapLatest cancels an unfinished AddFriendCoroutine when the upstream emits again.
     * onCompletion runs on success and failure alike. The catch below only sees errors thrown by
     * the operators above it.
     */
    operator fun invoke(sharedCode: String, isIncoming: Boolean) {
        viewModel.setBusy(false)
        // The first flowOn runs AddFriendFlow on IO. The second one moves the operators between
        // the two flowOn calls.
        AddFriendFlow(
            userIdProvider = viewModel.repo.observeUserId(),
            repository = viewModel.repo,
            shareCode = sharedCode
        )
            .flowOn(Dispatchers.IO)
            .mapLatest(AddFriendCoroutine(viewModel = viewModel, isIncoming = isIncoming))
            .onEach(AddFriendResultCoroutine(viewModel = viewModel))
            .onStart(AddFriendErrorSuspend(viewModel = viewModel))
            .onCompletion(AddFriendCompletion(viewModel = viewModel))
            .catchFlowErrors(DeleteFriendUserIdLogger.instance)
            .catch(AddFriendLoadingSuspend(viewModel = viewModel))
            .flowOn(Dispatchers.IO)
            .launchIn(viewModel.scope)
    }
}
