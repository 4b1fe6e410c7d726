/*
 * Hosts the distance widget setup screen. It loads widget or theme data, runs one startup flow,
 * and renders the Compose screen from the view model's UI state. The startup flow goes from a
 * login callback flow, through an optional profile sheet, to a fine location check or request, and
 * updates the local user's location when access is granted. The flow's running flag is stored in
 * the view model, and onNewIntent reads it before toggling the add-widget mask. Share data reaches
 * the view model from the clipboard when the window gains focus. Its share flow is consumed by
 * collectors in this activity.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import app.vivo.PermissionType as AccessType
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.lifecycleScope
import app.shortcut.BaseWidgetActivity
import click.OneClickWrapper
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder
import base.BaseActivity
import app.permission.AvatarEditDialog
import app.permission.CallbackDialogFragment
import app.permission.PermissionDialogFragment
import app.permission.PermissionGuideDialog
import app.permission.PhotoPickerDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.AppLogger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import dialog.DialogParams
import app.picker.permission.PictureSelectorHelper
import app.picker.permission.PermissionRequester
import app.distance.gps.AllTrueFlow
import app.distance.gps.PermissionResultFlow
import app.vivo.checkPermission
import app.vivo.isGranted
import screen.CropResult
import app.friends.FriendStateStore
import widget.style.DefaultWidgetStyle
import widget.style.StyleOption
import theme.AppTheme
import track.logAccessResult
import dto.MockSecondUserInfo
import dto.UserData
import widget.enumeration.WidgetType
import java.util.regex.Pattern

class AddDistanceActivity : BaseWidgetActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }


    /**
     * Starts this activity from another app activity, copying every extra of the given bundle into
     * an explicit intent.
     */
    object Launcher {
        fun start(context: BaseActivity, bundle: Bundle) {
            val intent = Intent(context, AddDistanceActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    internal val viewModel: AddDistanceViewModel by viewModel()
    override val defaultPhotoType: WidgetType get() = WidgetType.Distance
    override val defaultWidgetStyle: StyleOption get() = DefaultWidgetStyle.DEFAULT

    private val settingsStore by inject<FriendStateStore>()

    private val coroutineScope by inject<CoroutineScope>()

    private val eventBus2 = OneClickWrapper()


    internal val sessionTracker = DialogParams()

    /**
     * Registered while the activity is being constructed, which meets the rule that
     * registerForActivityResult runs before the activity starts. A crop result is handed to the
     * avatar dialog, and that dialog is created first if it does not exist yet.
     */
    internal val permissionLauncher =
        PictureSelectorHelper(registerForActivityResult(CropResultHolder(), CropResult { servicesProvider.value.setSelectPhoto(it) }), this)

    /**
     * The guide dialog starts collecting the share flow in lifecycleScope only when this lazy is
     * first read. From then on, share values reach both this collector and the one started in
     * onCreate.
     */
    internal val sessionDataProvider = lazy {
        PermissionGuideDialog().apply {
            viewModel.shareInfoFlow.onEach { ClipBoardTextCollector(this).collect(it) }
                .launchIn(this@AddDistanceActivity.lifecycleScope)
        }
    }

    internal val defaultStateProvider = lazy {
        PermissionDialogFragment()
    }

    internal val listStateProvider = lazy {
        CallbackDialogFragment()
    }

    internal val emptyStateProvider = lazy {
        PhotoPickerDialog()
    }

    /**
     * On first read, this creates the avatar dialog and keeps its selected photo in step with
     * every UI state emission until the lifecycle scope ends.
     */
    internal val servicesProvider = lazy {
        AvatarEditDialog().apply {
            viewModel.uiState.onEach { setSelectPhoto(it.selectPhoto) }
                .launchIn(this@AddDistanceActivity.lifecycleScope)
        }
    }

    /**
     * Rendezvous channel with no buffer, so each send suspends until a receiver takes the value.
     */
    internal val refreshChannel = Channel<Unit>()

    internal val permissionRequester = PermissionRequester(this)

    /**
     * Reads the current grant state on every call, with no caching.
     */
    fun hasLocationPermission() = checkPermission(this, AccessType.LOCATION_FINE).isGranted

    /**
     * Each call builds a new permission request flow; both the startup flow and
     * requestLocationAccess go through here.
     */
    fun requestFineLocationPermission() = AllTrueFlow(
        permissionRequester.launchRequestPermissionsFlow(AccessType.LOCATION_FINE)
    )

    // Counts the access request, then reports whether fine location access was allowed or denied
    internal fun requestLocationAccess() = run {
        // Raises a stored request count by one before asking, starting from 0, so the first call
        // ever stores 1.
        val counter = viewModel.appStore.prefs
        counter.putInt("v1_usp_tnrpl", counter.getInt("v1_usp_tnrpl", 0) + 1, false)
        logAccessResult(
            PermissionResultFlow(requestFineLocationPermission()),
            "distance_access_allow",
            "distance_access_deny"
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 is handled here. The local location is updated on RESULT_OK, and a
        // refresh signal is sent whatever the result code.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.updateLocalUserLocation()
            }
            // Sent from a coroutine because send suspends on the rendezvous channel. With no
            // receiver, the coroutine waits until lifecycleScope is cancelled.
            lifecycleScope.launch {
                refreshChannel.send(Unit)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Picks one start path: a widget id above 0 loads that widget, otherwise a non-null time
        // widget id loads its theme, otherwise only the size is set. For example, id 0 with no
        // time widget id goes to setWidgetSize.
        val widgetId = widgetId
        if (widgetId > 0L) {
            // runBlocking holds the main thread until loading ends, so the data is in the view
            // model before setContent first reads the UI state.
            runBlocking {
                viewModel.loadDataCoroutine(widgetId)
            }
        } else {
            val timeWidgetId = timeWidgetId
            if (timeWidgetId != null) {
                runBlocking {
                    viewModel.loadThemeDataCoroutine(timeWidgetId)
                }
            } else {
                viewModel.setWidgetSize(widgetSize)
            }
        }

        // A single Unit starts the chain once. flatMapLatest cancels an inner flow still running
        // when its upstream emits again, so only the newest login event is followed into the
        // profile and permission steps.
        flowOf(Unit).flatMapLatest {
                callbackFlow { UserLoginFlow(viewModel, true) { AppLogger.error(it) }.run(this) }
            }.flatMapLatest {
                // A profile event opens a callback flow driven by the profile sheet collector; any
                // other event passes through unchanged.
                if (it is DistanceEvent.ShowProfileEvent) callbackFlow(ProfileBottomSheetFlowCollector(this)) else flowOf(it)
            }.flatMapLatest {
                // When access is already granted, this short-circuits to true without showing a
                // request.
                if (hasLocationPermission()) flowOf(true) else requestFineLocationPermission()
            }.onEach {
                // The location is refreshed only when access is true, but the login handler gets
                // the result in both cases.
                if (it) viewModel.updateLocalUserLocation()
                LoginFlowHandler(this).invoke(it)
        }.catch { e ->
            AppLogger.error(e.message)
        }.onStart {
            // onStart and onCompletion wrap the whole chain. The executing flag is true while the
            // chain runs, and false after it ends normally, after an error caught above, or on
            // cancellation.
            AppLogger.debug("viewModel.setFlowExecuting(true)")
            viewModel.setFlowExecuting(true)
        }.onCompletion {
            AppLogger.debug("viewModel.setFlowExecuting(false)")
            viewModel.setFlowExecuting(false)
        }.launchIn(lifecycleScope)

        // Runs for the activity's lifecycle, alongside the guide dialog's collector once that
        // dialog exists.
        viewModel.shareInfoFlow.onEach { SharedInfoCollector(this).collect(it) }.launchIn(lifecycleScope)

        setContent {
            val state = viewModel.uiState.collectAsState()
            AppTheme {
                // Read at each state change, as the recovered AddDistanceScreenContent does, so that
                // the permission below is read again once the user has answered the request.
                state.value
                AddDistanceScreen(
                    viewModel,
                    false,
                    ::onNavigateUpOrBackPressed,
                    FriendClickAction(this, state),
                    AddDistanceCollectAction(this, state),
                    hasLocationPermission()
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the injected store to fresh UserData for both users, an empty string and an empty
        // list on every destroy, including configuration changes.
        settingsStore.stateFlow.update { it.copy(UserData(), UserData(), "", emptyList()) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppLogger.debug("onNewIntent(AddDistance): ")
        // With no extras bundle this is null rather than -1, but the extras?.let below also yields
        // null, so no user is built. For example, Friend_id 42 with no nickname builds user 42
        // with empty nickname and avatar strings.
        val friendId = intent.extras?.getInt("Friend_id", -1)
        AppLogger.debug("friendId: $friendId")
        val remoteUser = if (friendId == -1) null else intent.extras?.let {
            UserData<MockSecondUserInfo>(
                friendId,
                it.getString(
                    "Friend_nickname",
                    ""
                ), it.getString("Friend_avatar", "")
            )
        }
        if (remoteUser?.id != null) {
            viewModel.userSession.updateRemoteUser(remoteUser)
            // The mask is toggled only after the startup flow has finished; while it runs, the
            // remote user is stored but the mask is left alone.
            if (!viewModel.uiState.value.isFlowExecuting) {
                viewModel.toggleAddWidgetMask()
            }
        }
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppLogger.info("onWindowFocusChanged(AddDistance): $hasFocus")
        if (hasFocus) {
            // Reading on focus gain matters because Android 10 and later return clipboard contents
            // only to the app that has input focus.
            val clipboardManager = getSystemService("clipboard") as ClipboardManager
            try {
                val clipData = (clipboardManager.primaryClip ?: return)
                if (clipData.itemCount == 0) {
                    return
                }
                // Only the last clip item is checked. Null text makes the !! below throw, and the
                // catch logs it.
                val primaryClipText = clipData.getItemAt(clipData.itemCount - 1).text
                AppLogger.debug("primaryClipText: $primaryClipText")
                val shareInfoPattern =
                    Pattern.compile("https://share.example/?\\?share_code=([A-Za-z0-9]{6})")
                // find returns the first match anywhere in the text, so surrounding words do not
                // stop it.
                val matchResult = shareInfoPattern.toRegex().find(primaryClipText!!)
                AppLogger.debug("matchResult: ${matchResult?.value}")
                if (matchResult == null) {
                    return
                }

                // The whole matched text becomes the second ShareInfo argument, and the
                // six-character capture group becomes the first.
                val code = matchResult.value
                val userId = matchResult.groupValues.last()
                val matchedShareInfo = AddDistanceViewModel.ShareInfo(userId, code)
                AppLogger.debug("matchedShareInfo(AddDistance): $matchedShareInfo")
                viewModel.setShareInfoFromLastClipboardData(matchedShareInfo)
                // Clearing the clip keeps the same code from matching again on the next focus
                // gain. clearPrimaryClip exists from API 28, so older versions overwrite the clip
                // with empty text instead.
                if (Build.VERSION.SDK_INT >= 28) {
                    clipboardManager.clearPrimaryClip()
                } else {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""))
                }
            } catch (e: Throwable) {
                // Any clipboard or parsing failure is only logged and does not leave this
                // callback.
                AppLogger.error(e.message)
            }
        }
    }
}
