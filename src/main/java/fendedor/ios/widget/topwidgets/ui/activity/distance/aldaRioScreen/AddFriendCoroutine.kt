/*
 * Turns a server reply with no payload into user feedback and a follow-up flow. The reply code is
 * looked up among the ResultType entries, and one ShowMessageEffect is emitted on the view model's
 * events. Its severity is Success only for SUCCESS, and Warn for anything else, including unknown
 * codes. On SUCCESS an analytics event records whether the join was automatic, and a
 * GetFriendsFlow over the repository's user id is returned. Otherwise a failure event is logged,
 * showError is called, and a flow holding one null is returned.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import analytics.Analytics
import app.friend.GetFriendsFlow
import app.tracker.ResultType
import app.widget2.MessageSeverity
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import tracker.dto.res.BaseResDto

class AddFriendCoroutine(private val viewModel: AldaRioViewModel, private val autoJoin: Boolean) {
    suspend operator fun invoke(response: BaseResDto<Unit>): Flow<Any?> {
        val code = response.code
        // A code that matches no entry leaves resultType null, which gives Warn here and the
        // FAILED_INVALID_CODE text below.
        val resultType = ResultType.entries.find { it.code == code }
        val severity =
            if (resultType == ResultType.SUCCESS) {
                MessageSeverity.Success
            } else {
                MessageSeverity.Warn
            }
        // ordinal 为 4、5 的结果类型使用带 "10" 参数的文案
        val resource = when (resultType?.ordinal) {
            4 -> viewModel.context.getString(R.string.friend_limit_other, "10")
            5 -> viewModel.context.getString(R.string.friend_limit_reached, "10")
            else -> viewModel.messageFor(resultType ?: ResultType.FAILED_INVALID_CODE)
        }
        val textMessageEvent = AldaRioEvent.ShowMessageEffect(resource, severity)
        viewModel.events.emit(textMessageEvent)
        return if (resultType == ResultType.SUCCESS) {
            Analytics.logEvent(
                "distance_enter_done",
                if (autoJoin) "auto" else "enter"
            )
            val friendRepo = viewModel.friendRepo
            // flowOn moves only the upstream work onto Dispatchers.IO. The caller's collector
            // keeps its own context.
            GetFriendsFlow(
                friendRepo.observeUserId(),
                friendRepo
            ).flowOn(
                Dispatchers.IO
            )
        } else {
            Analytics.logEvent("distance_enter_fail", resultType?.name)
            viewModel.showError(
                viewModel.messageFor(
                    (resultType ?: ResultType.FAILED_INVALID_CODE)
                )
            )
            // flowOf emits this single null and then completes, so a collector still gets one
            // value on failure.
            flowOf<Any?>(null)
        }
    }
}
