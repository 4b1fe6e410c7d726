/*
 * Compose activity that shows the custom icon setup screen, pins icons to the launcher as
 * shortcuts and manages reward ads. onCreate wires the view-model effects, the ad state and the
 * lifecycle flows into lifecycleScope. setContent then draws CustomIconSetupScreen with
 * contentState.value, and setScreenContent swaps that slot later. Both shortcut installers check
 * the install permission first: GRANTED runs the task at once, and any other state runs a request
 * flow before installing. tryShowRewardAd shares adLoadJob and countdownJob with the reward-ad
 * coroutine classes, which stop each other through cancelAdLoad and cancelCountdown.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon

import app.reward.RewardAdManager
import admix.SyneNoMixHelper
import analytics.Analytics as EventLogger
import app.widget.domain.PinShortcutUseCase
import app.widget.domain.UpdateResult
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.eventFlow
import androidx.lifecycle.lifecycleScope
import callbacks.HelperFactory
import callbacks.ScreenCallback
import config.ConfigRepository
import customicon.AdStateObserver
import customicon.BatchCompletionHandler
import customicon.BatchErrorHandler
import customicon.BatchPermissionStarter
import customicon.BatchProgressTracker
import customicon.BatchResultHandler
import customicon.InstallShortcutTask
import customicon.InstallShortcutsTask
import customicon.PermissionFlowFinisher
import customicon.PermissionRequestStarter
import customicon.PermissionResultHandler
import customicon.ScreenCaptureListener
import customicon.ScreenCaptureRegistrar
import customicon.SetupContentSingletons
import customicon.loadIconBitmap
import dagger.hilt.android.AndroidEntryPoint
import flowsources.ValueFlow
import usecase.applyFancyFont
import iconmodel.CustomIconItem
import iconrepo.CustomIconRepo
import install.InstallSession
import install.ShortcutInstallCallbacks
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import lambdas.PlayerFactory
import lambdas.ScreenAction
import lambdas.StateFactory
import pages.PageNameProvider
import shortcut.InstallShortcutPermissionState
import shortcut.checkInstallShortcutPermission as installShortcutPermissionState
import permissionflow.ShortcutBatchFlowStep
import permissionflow.ShortcutFlowStep
import providers.ActivityValueProvider
import rewardads.RewardAds
import uistate.SetupScreenState
import timber.log.Timber
import usecase.GetFancyFontListUseCase
import usecase.IsNetworkAvailableUseCase
import userdata.UserDataRepository

/**
 * Hilt fills the lateinit fields inside super.onCreate, so they must not be read before that call.
 */
@AndroidEntryPoint
@SuppressLint("UnsafeOptInUsageError")
class CustomIconSetupActivity2 : Hilt_CustomIconSetupActivity2(), PageNameProvider {

    /**
     * The view model is created on first access and kept across configuration changes.
     */
    val viewModel by viewModels<CustomIconSetupViewModel>()

    @Inject
    lateinit var userDataRepo: UserDataRepository

    @Inject
    lateinit var configRepo: ConfigRepository

    @Inject
    lateinit var isNetworkAvailableUseCase: IsNetworkAvailableUseCase

    @Inject
    lateinit var getFancyFontListUseCase: GetFancyFontListUseCase

    @Inject
    lateinit var customIconRepo: CustomIconRepo

    @Inject
    lateinit var pinShortcutUseCase: PinShortcutUseCase

    @Inject
    lateinit var rewardAdManager: RewardAdManager

    /**
     * RewardAdDelayCoroutine sets this to the load-flow job after its 200 ms wait. The countdown
     * cancels it when its interval ends.
     */
    var adLoadJob: Job? = null

    /**
     * Holds the IO countdown started by tryShowRewardAd. The countdown clears it itself after
     * showing.
     */
    var countdownJob: Job? = null

    val stateHolder = SetupScreenState()
    /**
     * Each lazy builds its value on the first .value access, and Kotlin's default lazy
     * synchronizes that creation.
     */
    val shortcutPermissionLazy = lazy(ActivityValueProvider(this, 6))
    val adManagerLazy = lazy(HelperFactory(this, 8))
    /**
     * Compose state read inside setContent, so a new lambda set through setScreenContent
     * recomposes the screen with it.
     */
    val contentState = mutableStateOf<@Composable () -> Unit>(SetupContentSingletons.initialContent)

    val exoPlayerLazy = lazy(PlayerFactory(this, 8))

    val installStateLazy = lazy(StateFactory(this, 4))
    val installCallbacks = ShortcutInstallCallbacks(this)
    override val pageName = "diyicon"
    /**
     * The cast runs on every access and throws if the lazy value is not a SyneNoMixHelper.
     */
    val adManager: SyneNoMixHelper get() = adManagerLazy.value as SyneNoMixHelper

    /**
     * If the bitmap load gives null, this returns UpdateResult.Failure without calling the use
     * case. Otherwise the label is rendered with the item's font, and the target falls back to
     * this app's own package when the item names none.
     */
    suspend fun pinShortcut(item: CustomIconItem): UpdateResult {
        val bitmap: Bitmap = loadIconBitmap(this, item) ?: return UpdateResult.Failure
        return pinShortcutUseCase(
            item.id,
            Icon.createWithBitmap(bitmap),
            applyFancyFont(getFancyFontListUseCase, item.textStyle.fontId, item.name),
            item.targetPackage ?: packageName,
            lifecycle.eventFlow
        )
    }

    /**
     * When the permission is not GRANTED, a flow in lifecycleScope runs PermissionRequestStarter
     * on start. PermissionResultHandler receives the install task, and PermissionFlowFinisher
     * handles any error.
     */
    fun installShortcut(item: CustomIconItem) {
        val installSession = InstallSession()
        val installTask = InstallShortcutTask(installSession, this, item)
        val state = installShortcutPermissionState(this)
        Timber.tag("CustomIcon")
        Timber.d("installShortcutPermissionState: $state")
        when (state) {
            InstallShortcutPermissionState.GRANTED -> {
                installTask.invoke()
                return
            }
            else -> Unit
        }
        // permission not granted yet: run the request flow before installing
        val checkFlow = ShortcutFlowStep(ValueFlow(Unit, 1), this, item, 1)
        // take(1) ends the collection after one value, so the result handler runs at most once per
        // call.
        val requestFlow = checkFlow.onStart(PermissionRequestStarter(this, null)).take(1)
        val handled = requestFlow.onEach(PermissionResultHandler(this, installTask, null))
        // Launched in lifecycleScope, so the pending flow is cancelled if the activity is
        // destroyed.
        handled.catch(PermissionFlowFinisher(this, null)).launchIn(lifecycleScope)
    }

    /**
     * An empty list does nothing. With GRANTED, InstallShortcutsTask handles the whole list at
     * once. Otherwise the items stream one by one through the batch flow below.
     */
    fun installShortcuts(items: ArrayList<CustomIconItem>) {
        if (!items.isEmpty()) {
            val installSession = InstallSession()
            val installAllTask = InstallShortcutsTask(installSession, this, items)
            // Int boxes, each starting at 0, shared by the batch handlers so counts written in one
            // are seen by the others.
            val resultRef = kotlin.jvm.internal.Ref.IntRef()
            val skippedRef = kotlin.jvm.internal.Ref.IntRef()
            val progressRef = kotlin.jvm.internal.Ref.IntRef()
            val state = installShortcutPermissionState(this)
            Timber.tag("CustomIcon")
            Timber.d("installShortcutPermissionState: $state")
            when (state) {
                InstallShortcutPermissionState.GRANTED -> {
                    installAllTask.invoke()
                    return
                }
                else -> Unit
            }
            val itemFlow = items.asFlow()
            val checkFlow = ShortcutBatchFlowStep(itemFlow, this, 2)
            val handled = checkFlow.onEach(BatchResultHandler(this, resultRef, skippedRef, progressRef, null))
            // Collection stops at the first item for which BatchProgressTracker returns false.
            val tracked = handled.takeWhile(BatchProgressTracker(progressRef, null))
            // catch only sees upstream errors: from the step, the result handler and the tracker.
            // Errors from the onStart action placed after it are not caught here.
            val guarded = tracked.catch(BatchErrorHandler(3, null))
            val started = guarded.onStart(BatchPermissionStarter(this, null))
            // onCompletion runs on normal end, on a takeWhile stop, on a caught error and on
            // cancellation, and it gets the task for the whole list.
            started.onCompletion(BatchCompletionHandler(this, resultRef, items, progressRef, installAllTask, null))
                .launchIn(lifecycleScope)
        }
    }

    /**
     * Cancel then null: a repeated call, or a call when no job exists, does nothing.
     */
    fun cancelAdLoad() {
        adLoadJob?.cancel()
        adLoadJob = null
    }

    fun cancelCountdown() {
        countdownJob?.cancel()
        countdownJob = null
    }

    fun setScreenContent(content: @Composable () -> Unit) {
        contentState.value = content
    }

    /**
     * Clears any earlier load and countdown first. Offline, it only runs ShowRewardAdCoroutine.
     * Online, a countdown on Dispatchers.IO waits rewardAdLoadingSeconds; a config of 5 gives a
     * 5-second wait before it tries to show. Meanwhile RewardAdDelayCoroutine starts loading after
     * 200 ms.
     */
    fun tryShowRewardAd(request: RewardAds.Request, listener: RewardAds.Listener, onFinished: () -> Unit) {
        cancelAdLoad()
        cancelCountdown()
        if (!isNetworkAvailableUseCase()) {
            lifecycleScope.launch(block = ShowRewardAdCoroutine(onFinished, request, listener, this))
            return
        }
        // property read kept for its initialization check
        userDataRepo
        val delay = configRepo.rewardAdLoadingSeconds().toDuration(DurationUnit.SECONDS)
        countdownJob = lifecycleScope.launch(
            Dispatchers.IO,
            block = RewardAdCountdownCoroutine(delay, this, request, onFinished, listener)
        )
        // This launch's Job is not kept; adLoadJob is only set once the 200 ms wait inside it
        // ends.
        lifecycleScope.launch(block = RewardAdDelayCoroutine(onFinished, request, listener, this))
    }

    /**
     * When isImpression is true, show runs unless isMax() is true and isReady() is false. So with
     * isMax true and isReady false nothing is shown, and with isMax false it shows whatever
     * isReady returns. super.finish() runs in every case.
     */
    override fun finish() {
        Timber.tag("SyneNoMixHelper")
        Timber.d("onDestroy, isImpression: " + adManager.isImpression + ", isMax: " + adManager.isMax())
        if (adManager.isImpression) {
            if (!adManager.isMax() || adManager.isReady()) {
                adManager.show(this)
            }
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // A missing extra counts as false, which logs "my".
        val fromEdit = getIntent().getBooleanExtra("extra_from_custom_icon_edit_screen", false)
        val diyiconshow = if (fromEdit) "new" else "my"
        EventLogger.log("diy_icon_install_show", diyiconshow)

        userDataRepo.markIconSetupOpened()
        // WindowManager.LayoutParams.FLAG_SECURE
        getWindow().setFlags(8192, 8192)

        // The screen-capture callback API exists only from API 34, so older devices skip the
        // registration.
        if (Build.VERSION.SDK_INT >= 34) {
            val screenCaptureListener = ScreenCaptureListener(this)
            val lifecycleEvents = lifecycle.eventFlow
            lifecycleEvents.onEach(ScreenCaptureRegistrar(this, screenCaptureListener, null)).launchIn(lifecycleScope)
        }

        val effects = viewModel.effects()
        val effectCollector = EffectCollector(this, null)
        // Effects are collected for as long as lifecycleScope lives.
        effects.onEach(effectCollector).launchIn(lifecycleScope)

        // Ads appear only when adManager is enabled and the current state is not VIP. The cast
        // throws if currentState() is not a UiState.
        val showAd = adManager.isEnabled() &&
            !(viewModel.currentState() as CustomIconSetupViewModel.UiState).isVip
        // Shared flag, starting false, between AdContentLoader and AdLifecycleObserver.
        val adStateRef = kotlin.jvm.internal.Ref.BooleanRef()
        if (!showAd) {
            // The ad-free path sets the content once and starts no ad observers.
            setScreenContent(SetupContentSingletons.adFreeContent)
        } else {
            val adContentLoader = AdContentLoader(this, adStateRef)
            val adState = viewModel.stateStore.state
            // The state observer and the lifecycle observer get the same AdContentLoader instance.
            adState.onEach(AdStateObserver(this, adContentLoader, null)).launchIn(lifecycleScope)
            val lifecycleEvents = lifecycle.eventFlow
            lifecycleEvents.onEach(AdLifecycleObserver(this, adContentLoader, adStateRef, null))
                .launchIn(lifecycleScope)
        }

        // remember(this) keeps one ScreenAction and one ScreenCallback across recompositions for
        // this activity instance.
        setContent {
            CustomIconSetupScreen(
                stateHolder,
                !adManager.isReady(),
                contentState.value,
                viewModel,
                remember(this) { ScreenAction(this, 6) },
                remember(this) { ScreenCallback(this, 9) }
            )
        }
    }

    /**
     * Puts the config id, the edit-screen flag and the VIP flag into extras. onCreate reads the
     * edit flag to choose the logged label.
     */
    companion object Launcher {

        fun start(
            context: Context,
            configId: Long,
            fromEdit: Boolean,
            isVip: Boolean
        ) {
            val intent = Intent(context, CustomIconSetupActivity2::class.java)
            intent.putExtra("extra_custom_icon_config_id", configId)
            intent.putExtra("extra_from_custom_icon_edit_screen", fromEdit)
            intent.putExtra("extra_is_vip", isVip)
            context.startActivity(intent)
        }
    }
}
