/*
 * Runs the user login request and turns its outcome into DistanceEvent values on a callbackFlow
 * producer. Before the request, local saved user data may be restored into the session. A
 * successful response is persisted and applied to the session. If checkPermission is set, the code
 * then either creates a default profile and asks to show it, or asks for a permission check. The
 * loading flag is set at start and cleared at completion. A missing user id and other failures
 * both end with CheckPermissionEvent, so the screen can proceed without a login.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import analytics.Analytics
import logging.AppLogger
import app.exception.UserIDNotExistException
import app.exception.catchFlowErrors
import fendedor.ios.widget.topwidgets.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import tracker.dto.res.LoginUserRes
import java.time.Instant
import kotlin.random.Random

class UserLoginFlow(
    private val viewModel: AddDistanceViewModel,
    private val checkPermission: Boolean,
    private val loginAction: suspend (String) -> Unit
) {
    /**
     * The collection is launched in viewModel.scope, not in the producer's scope, so closing the
     * producer does not stop the login request. The catch operator is placed after onEach, onStart
     * and onCompletion, so exceptions thrown by those handlers also reach UserLoginFailureHandler.
     */
    suspend fun run(producer: ProducerScope<DistanceEvent>) {
        viewModel.widgetApi.userLogin()
            .onEach(UserLoginResultHandler(checkPermission, viewModel, producer))
            .onStart(UserLoginCompletion(viewModel))
            .onCompletion(UserLoginLoadingReset(viewModel))
            .catchFlowErrors(EmptyUserIdFallback(producer))
            .catch(UserLoginFailureHandler(loginAction, viewModel, producer))
            .flowOn(Dispatchers.Default)
            .launchIn(viewModel.scope)
        // keep the producer open until the collector goes away
        producer.awaitClose()
    }

    class UserLoginResultHandler(private val checkPermission: Boolean, private val viewModel: AddDistanceViewModel, private val producer: ProducerScope<DistanceEvent>) : suspend (LoginUserRes?) -> Unit {
        /**
         * A null response is only logged, and no event is sent, so the screen gets no follow-up
         * signal in that case.
         */
        override suspend fun invoke(it: LoginUserRes?) {
            if (it == null) {
                AppLogger.error("登录失败")
                return
            }
            val userId = it.userId
            val headImg = it.headImg
            val nickname = it.nickname
            // The response is saved to the app store before the session is updated.
            // UserLoginCompletion can then restore it on a later start.
            viewModel.appStore.saveUspData(LoginUserRes(userId, headImg, nickname, it.shareCode))
            viewModel.updateUserState(
                viewModel.userSession.state.value.localUser.copy(id = userId, nickname = nickname, avatar = headImg),
                it.shareCode
            )
            // Without checkPermission, login only refreshes the stored and session user data.
            if (!checkPermission) {
                return
            }
            // A null or empty invited code is treated as having no profile, so a default one is
            // generated.
            if (viewModel.userSession.state.value.localInvitedCode.isNullOrEmpty()) {
                // no profile yet: create a default one
                val random = Random(Instant.now().epochSecond).nextInt(100000, 999999)
                AppLogger.info("random:$random")
                val code = "ID$random"
                viewModel.updateUserState(
                    viewModel.userSession.state.value.localUser.copy(nickname = code, avatar = "DEFAULT_BOY"),
                    null
                )
                // The submission runs independently in viewModel.scope, and its result callback is
                // ignored. ShowProfileEvent is therefore sent without waiting for the submission
                // to finish.
                viewModel.submitUser(code, "DEFAULT_BOY") { _, _, _ -> }.launchIn(viewModel.scope)
                AppLogger.info("userLoginFlow:showProfile")
                // trySend does not suspend. If the channel is already closed, the event is dropped
                // without an exception.
                producer.trySend(DistanceEvent.ShowProfileEvent)
                Analytics.log("distance_profile_show", "guide")
            } else {
                // Users with an existing profile may close the profile sheet.
                viewModel.uiState.update { state -> state.copy(canCloseProfile = true) }
                AppLogger.info("userLoginFlow:checkPermission")
                producer.trySend(DistanceEvent.CheckPermissionEvent)
            }
        }
    }

    /**
     * Used as the onStart action, so it runs before the login request is made.
     */
    class UserLoginCompletion(private val viewModel: AddDistanceViewModel) : suspend (FlowCollector<*>) -> Unit {
        override suspend fun invoke(it: FlowCollector<*>) {
            viewModel.setLoading(true)
            // Saved data is applied only when the session has no invited code. The log line below
            // runs even when nothing was found in the store.
            if (viewModel.userSession.state.value.localInvitedCode.isNullOrEmpty()) {
                val appData = viewModel.appStore.loadUspData()
                if (appData != null) {
                    val localUser = viewModel.userSession.state.value.localUser
                    val userId = appData.userId
                    val headImg = appData.headImg
                    viewModel.updateUserState(
                        localUser.copy(id = userId, nickname = appData.nickname, avatar = headImg),
                        appData.shareCode
                    )
                }
                AppLogger.info("i was update by local")
            }
        }
    }

    /**
     * onCompletion runs on normal completion, on failure and on cancellation, so the loading flag
     * is cleared in every case.
     */
    class UserLoginLoadingReset(private val viewModel: AddDistanceViewModel) : suspend (FlowCollector<*>, Throwable?) -> Unit {
        override suspend fun invoke(it: FlowCollector<*>, error: Throwable?) {
            viewModel.setLoading(false)
        }
    }

    /**
     * Handler given to catchFlowErrors for UserIDNotExistException. Instead of showing an error,
     * it moves the screen on to the permission check.
     */
    class EmptyUserIdFallback(private val producer: ProducerScope<DistanceEvent>) : (UserIDNotExistException) -> Unit {
        override fun invoke(it: UserIDNotExistException) {
            producer.trySend(DistanceEvent.CheckPermissionEvent)
            AppLogger.error("UserID 为空")
        }
    }

    /**
     * Final fallback for other failures. It runs loginAction and shows a snackbar, both with the
     * str_login text, then sends CheckPermissionEvent so the flow still continues.
     */
    class UserLoginFailureHandler(private val loginAction: suspend (String) -> Unit, private val viewModel: AddDistanceViewModel, private val producer: ProducerScope<DistanceEvent>) : suspend (FlowCollector<*>, Throwable) -> Unit {
        override suspend fun invoke(it: FlowCollector<*>, error: Throwable) {
            loginAction(viewModel.stringProvider.getStringPref(R.string.str_login, ""))
            viewModel.events.emit(
                AddDistanceViewModel.UiEvent.ShowSnackBar(
                    viewModel.stringProvider.getStringPref(R.string.str_login, "")
                )
            )
            producer.trySend(DistanceEvent.CheckPermissionEvent)
            AppLogger.error(error.message)
        }
    }
}
