/*
 * Holds the map screen state for the local user and one remote user and updates it from three
 * sources: the login flow started in init, the widget info fetched by getWidgetInfo, and device
 * locations collected by updateLocalUserLocation. All state changes go through _uiState. Location
 * points and remote user data are also pushed into two replay-one shared flows, and init combines
 * their latest pair and passes it through DataObserverContinuation into
 * DatabaseWidgetContinuation. Because getWidgetInfo emits the current remote user when it starts,
 * that combine can run as soon as a location arrives, even before the fetch returns.
 */
package fendedor.ios.widget.topwidgets.ui.activity.map

import androidx.lifecycle.viewModelScope
import app.bottomsheet.ui.MviViewModel
import app.exception.catchFlowErrors
import app.friend.FriendRepo
import app.friend.GetWidgetInfoFlow
import logging.AppLogger
import app.tracker.req.WidgetInfo
import androidx.work.WorkManager
import app.storage.UspPrefs
import app.vivo.toGeoPoint
import app.widget.domain.LocationSource
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import com.google.android.gms.maps.model.LatLng
import dto.LocationPoint
import dto.MockSecondUserInfo
import dto.UserData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import app.map.DataObserverContinuation
import app.map.DatabaseWidgetContinuation
import java.time.Instant

class MapViewModel(
    private val locationSource: LocationSource,
    private val mapRepository: FriendRepo,
    internal val userStore: UspPrefs,
    internal val widgetRepo: WidgetRepo,
    internal val remoteUserSource: WorkManager
) : MviViewModel<MapViewModel.UiState, Any>() {

    /**
     * Returns the same _events instance on every call, so the base class and this class share one
     * event flow.
     */
    override fun createEventChannel(): MutableSharedFlow<Any> = _events

    /**
     * Returns the same _uiState instance that every update in this class writes to.
     */
    override fun createStateFlow(): MutableStateFlow<UiState> = _uiState

    /**
     * @param isGpsEnabled 地图是否启用了GPS功能
     * @param localUser 本地用户位置数据
     * @param remoteUser 远端用户位置数据
     */
    data class UiState(
        val isGpsEnabled: Boolean = true,
        val localUser: UserData<LocationPoint> = UserData(),
        val remoteUser: UserData<MockSecondUserInfo> = UserData()
    )

    private val _events = MutableSharedFlow<Any>()

    internal val _uiState = MutableStateFlow(UiState())

    /**
     * With replay = 1 and DROP_OLDEST, only the newest point is kept and emit never suspends. A
     * collector that starts late still receives the last point.
     */
    private val localLocations = MutableSharedFlow<LocationPoint>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Buffered the same way as localLocations, so the combine in init always pairs the newest
     * values from both sides.
     */
    private val remoteUserFlow = MutableSharedFlow<UserData<MockSecondUserInfo>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        /**
         * A null result only logs an error. A non-null result is saved to prefs, and its id,
         * nickname and avatar are copied into localUser, which keeps its location data.
         */
        mapRepository.userLogin().onEach { data ->
            if (data == null) {
                AppLogger.error("登录失败")
            } else {
                userStore.saveUspData(data.copy())
                val localUser = state.value.localUser.copy(id = data.userId, nickname = data.nickname, avatar = data.headImg)
                _uiState.update { u -> u.copy(localUser = localUser) }
            }
        }.onStart {
            // Show the cached user before the login result arrives
            val cached = userStore.loadUspData()
            if (cached != null) {
                _uiState.update { u ->
                    u.copy(localUser = u.localUser.copy(id = cached.userId, nickname = cached.nickname, avatar = cached.headImg))
                }
            }
        }.catchFlowErrors { e -> AppLogger.error(e.message) }.catch { e ->
            AppLogger.error(e.message)
        }.launchIn(viewModelScope)

        /**
         * The combine emits nothing until both flows have a value. After that, a new value on
         * either side is paired with the latest value from the other.
         */
        combine(localLocations.asSharedFlow(), remoteUserFlow.asSharedFlow()) { local, remote ->
            local to remote
        }.onEach { (local, remote) ->
            DatabaseWidgetContinuation(this@MapViewModel).invoke(DataObserverContinuation(this@MapViewModel).invoke(local, remote))
        }.catch { onFailure ->
            AppLogger.error(onFailure.message)
        }.launchIn(viewModelScope)
    }

    /**
     * The request is handled only when the result is non-null and code is 0. Null data logs an
     * error. An empty list clears remoteUser.data but keeps its nickname and avatar, and it does
     * not emit to remoteUserFlow. Otherwise the first entry is used, and content becomes null when
     * it is not a TrackerInfo.
     */
    fun getWidgetInfo(widgetId: Int, onFinish: (UiState) -> Unit = {}) {
        GetWidgetInfoFlow(mapRepository.observeUserId(), mapRepository, widgetId).flowOn(Dispatchers.IO).onEach { result ->
            if (result != null && result.code == 0) {
                val data = result.data
                if (data == null) {
                    AppLogger.error("获取好友信息失败")
                    return@onEach
                }
                if (data.list.isEmpty()) {
                    val remoteUser = state.value.remoteUser.copy(data = null)
                    _uiState.update { u -> u.copy(remoteUser = remoteUser) }
                    return@onEach
                }
                val remote = data.list.first()
                AppLogger.debug("DistanceViewModel: " + remote.content)
                val remoteUser = state.value.remoteUser.copy(
                    nickname = remote.targetNickname,
                    avatar = remote.targetAvatar,
                    data = MockSecondUserInfo(
                        lastTime = remote.lastTime,
                        selfFollowType = remote.selfFollowType,
                        selfWidgetType = remote.selfWidgetType,
                        targetWidgetType = remote.targetWidgetType,
                        content = remote.content as? WidgetInfo.TrackerInfo
                    )
                )
                _uiState.update { u -> u.copy(remoteUser = remoteUser) }
                remoteUserFlow.emit(state.value.remoteUser)
                return@onEach
            }
            // Reached when the result is null or its code is not 0. The log message depends on
            // whether a stored user id exists.
            val user = userStore.loadUspData()
            if (user?.userId == null) {
                AppLogger.error("UserID 为空")
            } else {
                AppLogger.error("获取好友信息失败")
            }
        }.onStart {
            // Emits the remote user as it is now, possibly the default UserData, before the
            // request runs.
            remoteUserFlow.emit(state.value.remoteUser)
        }.onCompletion {
            // onCompletion sits before catch, so onFinish runs with the current state whether the
            // flow ends normally or with an error.
            onFinish(state.value)
        }.catch { onFailure ->
            AppLogger.error(onFailure.message)
        }.launchIn(viewModelScope)
    }


    fun updateLocalUserLocation(onFinish: (UiState) -> Unit = {}) {

        locationSource.locationFlow(true).onEach { location ->
            if (location == null) {
                AppLogger.error("getDeviceLocation failed")
                return@onEach
            }
            // The timestamp is in epoch seconds narrowed to Int.
            val point = LocationPoint(Instant.now().epochSecond.toInt(), location.toGeoPoint())
            // Pushed before the state update, so the combine in init may see this point before
            // localUser.data holds it.
            localLocations.emit(point)

            _uiState.update { u ->
                u.copy(localUser = u.localUser.copy(data = point))
            }

            // Each non-null location starts its own upload collection, so onFinish can run once
            // per uploaded location.
            mapRepository.putWidgetInfo(
                WidgetInfo.TrackerInfo(
                    long = location.longitude.toString(),
                    lat = location.latitude.toString()
                )
            ).onEach {
                if (it == null) {
                    AppLogger.error("putWidgetInfo failed")
                }
            }.onCompletion {
                onFinish(state.value)
            }.catch { onFailure ->
                AppLogger.error(onFailure.message)
            }.launchIn(viewModelScope)
        }.distinctUntilChanged().launchIn(viewModelScope)
    }


    companion object {

        fun toLatLng(p: WidgetInfo.TrackerInfo): LatLng {
            return LatLng(p.lat.toDouble(), p.long.toDouble())
        }
    }

}
