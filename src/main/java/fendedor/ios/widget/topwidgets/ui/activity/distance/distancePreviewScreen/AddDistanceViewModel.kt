/*
 * Backs the screen that previews and adds a distance widget. It keeps one UiState flow that
 * mirrors the local and remote users from userSession and holds the screen's flags and running
 * jobs. updateLocalUserLocation collects device locations, writes each fix to userSession, pushes
 * it into sizeChannel and uploads it. observeWidgetSizeAndStyle pairs the newest value of
 * sizeChannel with the newest of styleChannel to refresh widget data. Both jobs are stored in
 * UiState so that restarting either cancels the previous collector first, while profile
 * submission, widget binding and syncing are separate flows that report failures through logs or
 * ShowSnackBar events.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import database.WidgetDatabase
import app.addfriend.DistanceDebugDto
import app.distance.gps.DataObserverTransformJob
import app.distance.gps.DatabaseObserverErrorHandler
import app.distance.gps.DatabaseWidgetUpdateJob
import app.distance.gps.LoadingOffCoroutine
import app.distance.gps.AvatarUploadFlow
import app.distance.gps.ShowLoadingOnCoroutine
import app.distance.gps.UpdateUserResultCoroutine
import app.distance.gps.UpdateUserErrorHandler
import app.picker.UserIdEmptyHandler
import app.distance.gps.UserIdLogger
import app.widget.domain.LocationSource
import app.widget.domain.StringPrefReader
import app.widget.domain.TimeTickDispatcher
import app.widget.domain.TimeTick as UpdateSource
import app.widget.domain.WidgetByIdUseCase
import dto.MyWidgetDto
import dto.LocationPoint
import dto.MockSecondUserInfo
import dto.UserData
import dto.WidgetExtraData
import widget.enumeration.WidgetSize
import app.exception.catchFlowErrors
import app.friend.FriendRepo
import app.friend.GetWidgetInfoFlow
import app.friend.SyncWidgetInfoFlow
import app.friends.FriendStateStore
import logging.AppLogger as DebugLog
import app.bottomsheet.ui.MviViewModel
import app.tracker.req.SyncWidgetItemReq
import app.tracker.req.WidgetInfo
import app.widget2.MessageDuration
import app.widget2.MessageSeverity
import app.storage.UspPrefs
import widget.style.DefaultWidgetStyle
import widget.style.StyleOption
import app.tracker.DistanceUnit
import app.vivo.logErrorWithTag
import app.vivo.toGeoPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.Instant
import fendedor.ios.widget.topwidgets.R

/**
 * scope is used only by bindWidgetThenUpdate; every other flow in this class is launched in
 * viewModelScope or collected by the caller.
 */
class AddDistanceViewModel(
    val appStore: UspPrefs,
    val widgetApi: FriendRepo,
    val locationSource: LocationSource,
    val stringProvider: StringPrefReader,
    val shareCodeSource: WidgetByIdUseCase,
    val widgetPinner: TimeTickDispatcher,
    val scope: CoroutineScope,
    val widgetRepository: WidgetRepo,
    val dataStore: WorkManager,
    val userRepository: WidgetDatabase,
    val themeDatabase: ThemeDatabase,
    val userSession: FriendStateStore
) : MviViewModel<AddDistanceViewModel.UiState, AddDistanceViewModel.UiEvent>() {

    data class UiState(
        val localUser: UserData<LocationPoint>,
        val remoteUser: UserData<MockSecondUserInfo>,
        val widgetSize: WidgetSize,
        val widgetStyle: StyleOption,
        val distanceUnit: DistanceUnit,
        val invitedCode: String?,
        val isWidgetSizeChanged: Boolean,
        val addingWidget: Boolean,
        val getLocationJob: Job?,
        val showAddFriendsMask: Boolean,
        val showAddWidgetMask: Boolean,
        val selectPhoto: String,
        val isLoading: Boolean,
        val isDebugDialogShowing: Boolean,
        val isAppLinkFlow: Boolean,
        val debugMockPermission: Boolean?,
        val debugDto: DistanceDebugDto?,
        val isUnitChanged: Boolean,
        val canCloseProfile: Boolean,
        val isEdit: Boolean,
        val locationPermissionStatus: Boolean,
        val isThemeWidget: Boolean,
        val themeWidgetID: String?,
        val isFlowExecuting: Boolean,
        val updateRemoteViewJob: Job?
    ) {
        /**
         * No-argument defaults for the initial state: medium size, default style, kilometres,
         * every flag false, no jobs and no debug data, with invitedCode set to an empty string
         * rather than null; dummy is not read.
         */
        constructor(dummy: Int = 0) : this(
            UserData(),
            UserData(),
            WidgetSize.MEDIUM, DefaultWidgetStyle.DEFAULT, DistanceUnit.KM,
            "", false, false, null, false, false, "", false, false, false, null,
            null, false, false, false, false, false, null, false, null
        )
    }

    data class ShareInfo(
        val shareCode: String,
        val shareLink: String,
    )

    sealed interface UiEvent {
        /**
         * Severity defaults to Warn and duration to Short, so callers that pass only a message get
         * a short warning.
         */
        data class ShowSnackBar(
            val message: String,
            val status: MessageSeverity = MessageSeverity.Warn,
            val duration: MessageDuration = MessageDuration.Short
        ) : UiEvent
        data class NavigateUp(val isUpdateWidget: Boolean) : UiEvent
    }

    /**
     * Both factory methods return the instances declared below, so the base class and this class
     * work on one event flow and one state flow.
     */
    override fun createEventChannel(): MutableSharedFlow<UiEvent> {
        return events
    }

    override fun createStateFlow(): MutableStateFlow<UiState> {
        return uiState
    }

    /**
     * Has no replay and no buffer, so emit waits for every current collector, and an event emitted
     * while nothing collects is dropped rather than delivered later.
     */
    override val events: MutableSharedFlow<UiEvent> = MutableSharedFlow()

    /**
     * Declared before the init block because Kotlin runs property initializers and init blocks in
     * textual order, and init updates this flow.
     */
    override val uiState: MutableStateFlow<AddDistanceViewModel.UiState> = MutableStateFlow(
        AddDistanceViewModel.UiState()
    )

    /**
     * Only setShareInfoFromLastClipboardData assigns it, synchronously, before the same value
     * reaches shareInfoChannel.
     */
    var shareInfo: ShareInfo? = null
        private set

    var widgetInfo: MyWidgetDto? = null

    /**
     * Replays the last value, including null, so a collector that subscribes after
     * setShareInfoFromLastClipboardData still receives it.
     */
    val shareInfoChannel: MutableSharedFlow<ShareInfo?> = MutableSharedFlow(replay = 1)
    val shareInfoFlow: SharedFlow<ShareInfo?> = shareInfoChannel

    init {
        // Copies the session's current users at once so the first state already holds them,
        // instead of waiting for the collectors below to start.
        uiState.update {
            it.copy(
                localUser = userSession.state.value.localUser,
                remoteUser = userSession.state.value.remoteUser,
            )
        }

        // Two separate collectors keep localUser and remoteUser in step with every later session
        // change for as long as viewModelScope lives.
        userSession.state.map { it.localUser }.onEach { localUser ->
            uiState.update { it.copy(localUser = localUser) }
        }.launchIn(viewModelScope)

        userSession.state.map { it.remoteUser }.onEach { remoteUser ->
            uiState.update { it.copy(remoteUser = remoteUser) }
        }.launchIn(viewModelScope)
    }

    /**
     * Carries the latest LocationPoint; replay 1 with DROP_OLDEST keeps only the newest fix, so
     * emit never suspends and a later collector in observeWidgetSizeAndStyle still starts from the
     * last location.
     */
    val sizeChannel: MutableSharedFlow<LocationPoint> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Holds the newest remote-user value the same way; nulls may be emitted but are filtered out
     * before combining.
     */
    val styleChannel: MutableSharedFlow<UserData<MockSecondUserInfo>?> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun setWidgetSize(widgetSize: WidgetSize) {
        uiState.update { it.copy(widgetSize = widgetSize) }
    }

    fun bindWidgetThenUpdate(integer: Int?) {
        // A null widget id means there is nothing to bind, so no request is made and no PIN tick
        // is emitted.
        if (integer == null) {
            return
        }

        // Because flowOn comes last, every operator in this chain, including the catch handlers,
        // runs on Dispatchers.IO, and the chain's lifetime follows the injected scope rather than
        // viewModelScope.
        widgetApi.bindWidget(integer)
            .onEach {
                // A null result counts as a failed bind and is only logged; the flow still
                // completes normally.
                if (it == null) {
                    DebugLog.error("\u7ed1\u5b9a\u5c0f\u7ec4\u4ef6\u5931\u8d25")
                }
            }
            .onCompletion { widgetPinner.emitTick(UpdateSource.PIN) }
            .catchFlowErrors { DebugLog.error("UserID \u4e3a\u7a7a") }
            .catch {
                // Errors that catchFlowErrors lets through end here: the user sees the retry
                // message from string resources, and the exception message is logged.
                events.emit(
                    UiEvent.ShowSnackBar(stringProvider.getStringPref(R.string.network_error_retry, ""))
                )

                DebugLog.error(it.message)
            }
            .flowOn(Dispatchers.IO)
            .launchIn(scope)
    }

    fun setShareInfoFromLastClipboardData(info: ShareInfo?) {
        DebugLog.info("setShareInfoFromLastClipboardData: ${info?.shareCode}")
        // The property is readable right away, while the flow emission happens later in a
        // coroutine.
        shareInfo = info
        viewModelScope.launch {
            shareInfoChannel.emit(info)
        }
    }

    suspend fun syncWidgetInfo() {
        // Builds one sync request per distinct widget record. App widgets that are deleted or lack
        // myWidgetId are skipped, and app widgets sharing a myWidgetId yield one lookup. Records
        // that are missing or have an empty distanceFriendId are dropped, so live app widgets on
        // myWidgetIds 5, 5 and 8, where 8 has no friend id, give one request. toInt throws
        // NumberFormatException for a non-numeric friend id, and because this runs before the
        // flow, the exception propagates to the caller.
        val list = widgetRepository.appWidgetDao().getAll()
            .filterNotNull()
            .filter { !it.deleted }
            .filter { it.myWidgetId != null }
            .distinctBy { it.myWidgetId }
            .map { widgetRepository.myWidgetDao().getById(it.myWidgetId!!) }
            .filterNotNull()
            .filter { !it.distanceFriendId.isNullOrEmpty() }
            .map { SyncWidgetItemReq(targetId = it.distanceFriendId!!.toInt()) }

        DebugLog.debug("syncWidgetInfo")
        val userId = widgetApi.observeUserId()
        // flowOn sits before the catch operators, so the request runs on Dispatchers.IO while the
        // error handlers run in the caller's context; collect suspends the caller until the sync
        // ends or an error is handled.
        SyncWidgetInfoFlow(userId, widgetApi, list)
            .flowOn(Dispatchers.IO)
            .catchFlowErrors { DebugLog.error("syncWidgetInfo error, userId not exist") }
            .catch { logErrorWithTag(null, it) }
            .collect()
    }

    fun toggleAddFriendsMask() {
        DebugLog.debug("toggle add friends mask")
        // The flag is set from the stored preference rather than inverted; it reads true until
        // hideAddFriendsMask stores false, after which the next call yields false.
        uiState.update {
            it.copy(showAddFriendsMask = appStore.prefs.sharedPreferences.getBoolean("v1_usp_idafmfs", true))
        }
    }

    fun toggleAddWidgetMask() {
        uiState.update {
            // Reads its own key with the same default of true; no method in this class writes that
            // key.
            it.copy(showAddWidgetMask = appStore.prefs.sharedPreferences.getBoolean("v1_usp_idawmfs", true))
        }
    }

    fun toggleDebugDialog() {
        // Inverts the current flag, so two calls restore the original state.
        uiState.update { it.copy(isDebugDialogShowing = !it.isDebugDialogShowing) }
    }

    fun setCanCloseProfile(z: Boolean) {
        uiState.update { it.copy(canCloseProfile = z) }
    }

    fun setDebugMockPermission(b: Boolean?) {
        uiState.update { it.copy(debugMockPermission = b) }
    }

    fun hideAddFriendsMask() {
        // Only the preference changes; showAddFriendsMask in the state keeps its value until
        // toggleAddFriendsMask reads the key again.
        appStore.prefs.putBoolean("v1_usp_idafmfs", false)
    }

    fun setFlowExecuting(z: Boolean) {
        uiState.update { it.copy(isFlowExecuting = z) }
    }

    fun updateUserState(localUser: UserData<LocationPoint>, code: String?) {
        // The session update reaches uiState through the collectors started in init, not by a
        // direct state change; the code is stored only when non-null.
        userSession.updateLocalUser(localUser)
        code?.let { userSession.updateCode(it) }
    }

    fun updateLocalUserLocation() {
        // Cancelling the previous collector leaves one location subscription per call chain, so
        // repeated calls do not multiply uploads.
        uiState.value.getLocationJob?.cancel(null)  // 取消旧任务

        val locationFlow = locationSource.locationFlow(true)

        // 启动协程收集位置流
        val job = (
            locationFlow.filterNotNull().onEach { location ->
                val geoPoint = if (uiState.value.localUser.data != null) {
                    // Either branch stamps the fix with the current Unix time in seconds, narrowed
                    // to Int.
                    LocationPoint(
                        Instant.now().epochSecond.toInt(),
                        location.toGeoPoint()
                    )
                } else {
                    LocationPoint(
                        Instant.now().epochSecond.toInt(),
                        location.toGeoPoint()
                    )
                }

                // Replaces only the point on the current local user, keeping its other fields; the
                // change comes back into uiState through the session collector.
                userSession.updateLocalUser(
                    uiState.value.localUser.copy(
                        data = geoPoint,
                    )
                )

                // Feeds observeWidgetSizeAndStyle, which combines this point with the latest
                // remote user.
                sizeChannel.emit(geoPoint)

                // 更新位置到服务器
                widgetApi.putWidgetInfo(
                    WidgetInfo.TrackerInfo(
                        location.longitude.toString(),
                        location.latitude.toString()
                    )
                ).onEach {
                    // Each fix launches its own upload in viewModelScope, with longitude before
                    // latitude as strings. These uploads are not children of the location job, so
                    // cancelling getLocationJob stops new fixes but not uploads already started. A
                    // null response is only logged.
                    if (it == null) {
                        DebugLog.error("putWidgetInfo failed")
                    }
                }.catchFlowErrors {
                    DebugLog.error("UserID \u4e3a\u7a7a")
                }.catch {
                    DebugLog.error(it.message)
                }.launchIn(viewModelScope)

            }
        ).launchIn(viewModelScope)

        // 更新 UI 状态，保存任务引用
        uiState.update {
            // Storing the job lets the next call, or any holder of the state, cancel this
            // collector.
            it.copy(getLocationJob = job)
        }
    }

    fun setLocationPermissionStatus(locationPermissionStatus: Boolean) {
        uiState.update { it.copy(locationPermissionStatus = locationPermissionStatus) }
    }

    fun submitUser(
        nickname: String,
        avatar: String,
        showSnackBar: (String, MessageSeverity, MessageDuration) -> Unit
    ): AvatarUploadFlow {
        // Closing the profile is blocked as soon as the submission is built, before the returned
        // flow is collected.
        setCanCloseProfile(false)
        // The chain is cold, so nothing is sent until the AvatarUploadFlow is collected. onStart
        // turns loading on before the request, and onCompletion sits above the catch operators, so
        // it runs with the failure cause, or null on success, before any error handler.
        val flow = widgetApi.userUpdate(nickname, avatar)
            .onEach {
                // The local user takes the submitted nickname and avatar only after the request
                // returns a result, and then that result is handed on.
                updateUserState(uiState.value.localUser.copy(nickname = nickname, avatar = avatar), null)
                UpdateUserResultCoroutine(this)(it)
            }
            .onStart { ShowLoadingOnCoroutine(this@AddDistanceViewModel)(this) }
            .onCompletion { LoadingOffCoroutine(this@AddDistanceViewModel)(this, it) }
            .catchFlowErrors { UserIdLogger(it) }
            .catch { UpdateUserErrorHandler(this@AddDistanceViewModel, showSnackBar)(it) }
        return AvatarUploadFlow(flow)
    }

    // BaseViewModel.isLoading already owns the JVM name setLoading.
    @JvmName("setUiLoading")
    fun setLoading(z: Boolean) {
        uiState.update { it.copy(isLoading = z) }
    }

    fun observeWidgetSizeAndStyle() {
        // Cancelling the old observer keeps a single combine running, so each value pair updates
        // the widget data once.
        uiState.value.updateRemoteViewJob?.cancel(null)
        // combine emits only after both channels have produced a non-null value, then again
        // whenever either side changes, pairing it with the other's latest. For example, a
        // location at t1 and a remote user at t2 give the first update at t2, and a new location
        // at t3 pairs with the t2 user. Since both channels replay one value, a restarted observer
        // resumes at once when both hold values.
        val job = combine(
            sizeChannel.filterNotNull(),
            styleChannel.filterNotNull()
        ) { point, friend -> DataObserverTransformJob(this)(point, friend) }
            .onEach { DatabaseWidgetUpdateJob(this)(it) }
            .catch { DatabaseObserverErrorHandler()(it) }
            .launchIn(viewModelScope)
        // A failure handled by catch ends the stored job, and no further pairs are processed until
        // this method runs again.
        uiState.update { it.copy(updateRemoteViewJob = job) }
    }

    fun bindWidget(userId: Int, extraData: WidgetExtraData?) {
        // Throws IllegalStateException before any request when extraData is null or not distance
        // data.
        check(extraData is WidgetExtraData.DistanceExtraData)

        val userIdFlow = widgetApi.observeUserId()
        // userId is passed to GetWidgetInfoFlow together with the flow from observeUserId. Each
        // result goes to getWidgetInfoCoroutine, and errors that catchFlowErrors does not take go
        // with extraData to getWidgetInfoErrorHandler, all within viewModelScope.
        GetWidgetInfoFlow(userIdFlow, widgetApi, userId)
            .flowOn(Dispatchers.IO)
            .onEach { getWidgetInfoCoroutine(it) }
            .catchFlowErrors(UserIdEmptyHandler)
            .catch { getWidgetInfoErrorHandler(extraData, it) }
            .launchIn(viewModelScope)
    }
}
