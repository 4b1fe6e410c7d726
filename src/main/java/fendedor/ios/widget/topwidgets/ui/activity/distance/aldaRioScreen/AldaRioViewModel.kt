package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.bottomsheet.ui.MviViewModel
import app.exception.catchFlowErrors
import app.friend.DeleteFriendFlow
import app.friend.FriendRepo
import app.friend.GetFriendsFlow
import app.friends.FriendStateStore
import app.permission.PurchaseInfo
import app.storage.UspPrefs
import app.tracker.ResultType
import app.widget.domain.StringPrefReader
import app.widget.domain.TimeTickDispatcher
import app.aldario.flow.DeleteFriendHideLoadingContinuation
import app.aldario.flow.DeleteFriendRefreshContinuation
import app.aldario.flow.DeleteFriendShowLoadingContinuation
import app.aldario.flow.DeleteFriendSuccessContinuation
import app.aldario.flow.UploadAvatarShowLoadingContinuation
import app.aldario.flow.UploadAvatarUpdateContinuation
import app.widget2.MessageDuration
import app.widget2.MessageSeverity
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder
import dto.LocationPoint
import dto.MockSecondUserInfo
import dto.UserData
import fendedor.ios.widget.topwidgets.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger
import java.time.Instant

/**
 * The friends screen: the signed-in user's profile and share code, the friend list from the tracker
 * server, adding a friend by code (typed, from a deep link or pasted from the clipboard), removing a
 * friend, and renaming / changing the avatar (a picked picture is uploaded first).
 */
class AldaRioViewModel(
    val context: Context,
    val friendRepo: FriendRepo,
    val friendStateStore: FriendStateStore,
    val usp: UspPrefs,
    val stringProvider: StringPrefReader,
    val tickDispatcher: TimeTickDispatcher,
    val scope: CoroutineScope,
) : MviViewModel<AldaRioViewModel.AldaRioUiState, AldaRioViewModel.AldaRioEvent>() {

    /**
     * The screen state the app/aldario/flow helpers read (ActiveFlagCollector forwards bidEnabled).
     */
    data class AldaRioUiState(
        val bidEnabled: Boolean? = null,
        val friendCode: String = "",
        val profile: UserData<LocationPoint> = UserData(),
        val shareCode: String? = null,
        val friends: List<UserData<MockSecondUserInfo>>? = null,
        val currentFriend: UserData<MockSecondUserInfo> = UserData(),
        val incomingShareCode: String? = null,
        val inviteToken: String? = null,
        val isDeepLink: Boolean = false,
        val navigateToAddDistance: Boolean = false,
        val isSheetVisible: Boolean = false,
        val drawerType: BottomDrawerType = BottomDrawerType.PERSONAL_INFORMATION,
        val sheetKind: SheetKind = SheetKind.MANAGE,
        val isLoading: Boolean = false,
        val createdAt: Instant = Instant.now(),
        val profileHint: String = "",
        val codeError: String? = null,
        val showShareMask: Boolean = false,
        val showSelectFriendsMask: Boolean = false,
        val showEnterCodeMask: Boolean = false,
        val maskTrigger: Int = 0,
        val showDialog: Boolean = false,
        val shareClicked: Boolean = false,
        val job: Job? = null,
        val avatarUploaded: Boolean = false,
        val isEditingProfile: Boolean = false,
        val errorMessage: String? = null,
    ) {
        enum class SheetKind { MANAGE, DELETE, ADD_FRIEND }
    }

    enum class BottomDrawerType { PERSONAL_INFORMATION, SHARE_FRIEND_CODE, FRIEND_DETAILS, ENTER_FRIEND_CODE }

    data class ShareInfo(val code: String, val deeplink: String)

    sealed interface AldaRioEvent {
        data class ShowMessageEffect(
            val message: String,
            val severity: MessageSeverity,
            val duration: MessageDuration = MessageDuration.Short,
        ) : AldaRioEvent
        data object PictureSelectorEvent : AldaRioEvent
        data class ShowStateEffectData(val visible: Boolean) : AldaRioEvent
    }

    override val uiState: MutableStateFlow<AldaRioUiState> = MutableStateFlow(AldaRioUiState())

    override val events: MutableSharedFlow<AldaRioEvent> = MutableSharedFlow(extraBufferCapacity = 8)

    override fun createStateFlow(): MutableStateFlow<AldaRioUiState> = uiState

    override fun createEventChannel(): MutableSharedFlow<AldaRioEvent> = events

    /** The friend a widget is being made for; the select-friends mask and the delete screen set it. */
    val currentFriendFlow: MutableStateFlow<UserData<MockSecondUserInfo>> = MutableStateFlow(UserData())

    init {
        loadStoredUser()
        InlinedStringFlow(friendStateStore.state)
            .onEach { code -> if (!code.isNullOrEmpty()) uiState.update { it.copy(shareCode = code) } }
            .launchIn(viewModelScope)
        currentFriendFlow.onEach { friend -> uiState.update { it.copy(currentFriend = friend) } }
            .launchIn(viewModelScope)
    }

    /** The signed-in user as kept in the usp preferences (made on the first request if there is none). */
    private fun loadStoredUser() {
        val stored = usp.loadUspData() ?: return
        uiState.update {
            it.copy(
                profile = UserData(stored.userId, stored.nickname, stored.headImg),
                shareCode = stored.shareCode,
            )
        }
    }

    fun setShareCode(code: String?) {
        uiState.update { it.copy(incomingShareCode = code) }
    }

    fun setDeepLink(isDeepLink: Boolean) {
        uiState.update { it.copy(isDeepLink = isDeepLink, navigateToAddDistance = isDeepLink) }
    }

    fun setMatchedShareInfo(info: ShareInfo) {
        AppLogger.debug("setMatchedShareInfo: $info")
        uiState.update { it.copy(friendCode = info.code) }
    }

    /** A share link found on the clipboard: its code goes into the enter-code sheet, which opens. */
    fun onShareInfoPasted(info: ShareInfo) {
        // My own code is no friend to add.
        if (info.code == uiState.value.shareCode) return
        setShareCode(info.code)
        setDrawerType(BottomDrawerType.ENTER_FRIEND_CODE)
        setSheetVisible(true)
    }

    suspend fun pasteFromClipboard() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip ?: return
        if (clip.itemCount == 0) return
        val text = clip.getItemAt(clip.itemCount - 1).text?.toString() ?: return
        val code = Regex("share_code=([A-Za-z0-9]{6})").find(text)?.groupValues?.last()
            ?: Regex("^[A-Za-z0-9]{6}$").find(text.trim())?.value
            ?: return
        setShareCode(code)
    }

    fun clearIncomingShareCode() {
        uiState.update { it.copy(incomingShareCode = null, codeError = null) }
    }

    fun setSheetVisible(visible: Boolean) {
        uiState.update { it.copy(isSheetVisible = visible) }
    }

    fun setDrawerType(type: BottomDrawerType) {
        uiState.update { it.copy(drawerType = type, isSheetVisible = true) }
    }

    fun closeBottomSheet() {
        uiState.update { it.copy(isSheetVisible = false) }
    }

    fun setSheetKind(kind: AldaRioUiState.SheetKind) {
        uiState.update { it.copy(sheetKind = kind) }
    }

    fun setShowShareMask(show: Boolean) {
        uiState.update { it.copy(showShareMask = show) }
    }

    fun setShowSelectFriendsMask(show: Boolean) {
        uiState.update { it.copy(showSelectFriendsMask = show) }
    }

    fun setShowEnterCodeMask(show: Boolean) {
        uiState.update { it.copy(showEnterCodeMask = show) }
    }

    /** The guide button replays the onboarding hints, starting with the share mask. */
    fun showGuide() {
        uiState.update { it.copy(showShareMask = true, showEnterCodeMask = false, showSelectFriendsMask = false) }
    }

    fun setShareClicked(clicked: Boolean) {
        uiState.update { it.copy(shareClicked = clicked) }
    }

    fun dismissDialog() {
        uiState.update { it.copy(showDialog = false) }
    }

    fun openPermissionSettings(context: Context) {
        dismissDialog()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        context.startActivity(intent)
    }

    // BaseViewModel's isLoading already owns the JVM name setLoading; the screen reads uiState.isLoading.
    @JvmName("setUiLoading")
    fun setLoading(loading: Boolean) {
        uiState.update { it.copy(isLoading = loading) }
    }

    fun showError(message: String) {
        uiState.update { it.copy(codeError = message) }
    }

    fun updateError(error: String?) {
        uiState.update { it.copy(errorMessage = error) }
    }

    fun setFriends(friends: List<UserData<MockSecondUserInfo>>) {
        uiState.update { it.copy(friends = friends) }
    }

    fun setUploading(uploaded: Boolean) {
        uiState.update { it.copy(avatarUploaded = uploaded) }
    }

    /** Reloads my friends (and my share code) from the tracker server. */
    fun refresh() {
        GetFriendsFlow(friendRepo.observeUserId(), friendRepo)
            .flowOn(Dispatchers.IO)
            .onEach(DeleteFriendRefreshContinuation(this))
            // A user made by this request (first visit) becomes the profile.
            .onEach { if (uiState.value.profile.id == null) loadStoredUser() }
            .catchFlowErrors { AppLogger.error("UserID 为空") }
            .catch { AppLogger.error(it.message) }
            .launchIn(viewModelScope)
    }

    /** Adds the friend whose share code this is; the tracker's result code picks the message. */
    fun addFriendByCode(code: String) {
        if (code.isEmpty()) {
            showError(messageFor(ResultType.FAILED_INVALID_CODE))
            return
        }
        if ((uiState.value.friends?.size ?: 0) >= 10) {
            Analytics.logEvent("distance_enter_fail", "self")
            showError(context.getString(R.string.distance_friend_max_10, "10"))
            return
        }
        ShareCodeHandler(this)(code, uiState.value.isDeepLink)
    }

    /** The text of a tracker result code, as the enter-code sheet shows it. */
    fun messageFor(resultType: ResultType): String {
        val resId = when (resultType) {
            ResultType.CANNOT_ADD_SELF -> R.string.distance_code_self
            ResultType.FRIEND_ALREADY_ADDED -> R.string.distance_friend_exists
            ResultType.MAX_FRIENDS_REACHED -> R.string.friend_limit_other
            ResultType.INVALID_CODE, ResultType.FAILED_INVALID_CODE -> R.string.distance_code_invalid
            ResultType.SUCCESS -> R.string.distance_enter_failed
        }
        return if (resultType == ResultType.MAX_FRIENDS_REACHED) context.getString(resId, "10") else stringProvider.getStringPref(resId, "")
    }

    /** Removes a friend on the tracker server, then reloads the list. */
    fun deleteFriend(friendId: Int) {
        DeleteFriendFlow(friendRepo.observeUserId(), friendRepo, friendId)
            .flowOn(Dispatchers.IO)
            // A refused delete (code not 0) is no success: nothing is reloaded.
            .flatMapConcat { res -> DeleteFriendSuccessContinuation(this)(res.takeIf { it.code == 0 }) }
            .onEach(DeleteFriendRefreshContinuation(this))
            .onStart(DeleteFriendShowLoadingContinuation(this))
            .onCompletion(DeleteFriendHideLoadingContinuation(this))
            .catchFlowErrors { AppLogger.error("UserID 为空") }
            .catch { AppLogger.error(it.message) }
            .launchIn(viewModelScope)
    }

    fun pickAvatar() {
        viewModelScope.launch { showPictureSelectorSuspend(this@AldaRioViewModel) }
    }

    /**
     * Saves nickname and avatar (SaveProfileHandler): a custom picture that is still a local file is
     * uploaded to the avatar bucket first and its address stored as the head image.
     */
    fun saveProfile(type: PurchaseInfo, avatar: String, nickname: String) {
        SaveProfileHandler(this)(type, avatar, nickname)
    }

    fun setEditingProfile(editing: Boolean) {
        uiState.update { it.copy(isEditingProfile = editing) }
    }

    /** The tracker server took the new nickname and avatar: the profile and the stored user show them. */
    fun setProfile(nickname: String, avatar: String) {
        uiState.update { it.copy(profile = it.profile.copy(nickname = nickname, avatar = avatar)) }
        val stored = usp.loadUspData()
        if (stored != null) usp.saveUspData(stored.copy(nickname = nickname, headImg = avatar))
    }

    /** Sends nickname and avatar (a default avatar's name or an uploaded picture's address). */
    fun updateProfile(nickname: String, avatar: String, closeSheet: Boolean) {
        friendRepo.userUpdate(nickname, avatar)
            .onEach { res -> if (res.code == 0) setProfile(nickname, avatar) }
            .onEach(UploadAvatarUpdateContinuation(this))
            .flowOn(Dispatchers.IO)
            .onStart(UploadAvatarShowLoadingContinuation(this))
            .onCompletion {
                setLoading(false)
                if (closeSheet) closeBottomSheet()
            }
            .catchFlowErrors { AppLogger.error("UserID 为空") }
            .catch {
                AppLogger.error(it.message)
                events.tryEmit(AldaRioEvent.ShowMessageEffect(context.getString(R.string.network_error_retry), MessageSeverity.Warn))
            }
            .launchIn(viewModelScope)
    }

    fun refreshShareCode() {
        refresh()
    }

    fun regenerateShareCode() {
        refresh()
    }

    fun copyShareCode() {
        val code = uiState.value.shareCode ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, code))
        Analytics.logEvent("distance_friendlist_copy_click", null)
    }

    /** The crop screen's result: the cropped picture is saved as my custom avatar (uploaded first). */
    fun launchSave(items: List<CropResultHolder.CropResult>) {
        val item = items.firstOrNull() ?: return
        saveProfile(PurchaseInfo.CUSTOM, item.outputPath ?: item.sourcePath, uiState.value.profile.nickname ?: "")
    }
}
