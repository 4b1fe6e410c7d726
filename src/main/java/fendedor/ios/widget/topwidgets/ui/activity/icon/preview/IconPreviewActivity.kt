/*
 * Shows an icon preview screen, downloads the chosen icon pack, and when the download succeeds it
 * loads the theme, opens IconSetupActivity and finishes. downloadThemeAssets collects
 * DownloadIconUseCase's state flow on the IO dispatcher, copies each state into the view model for
 * the UI, then branches on Success or Failed. The view model's ShowDownloadDialog effect reaches
 * showDownloadDialog, which either shows a dialog while a download is running or starts one. The
 * isDialogShowing and isDialogSuppressed flags are shared between that dialog and the success
 * handler, which skips auto-navigation when either is set. Non-premium users get an ad loaded once
 * on first resume, and finish closes the ad and returns themeIndex.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon.preview

import ad.MixAdHelper
import analytics.trackEvent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Rect
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.eventFlow
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import cache.PreviewCache
import fendedor.ios.widget.topwidgets.ui.activity.icon.setup.IconSetupActivity
import config.ConfigRepository
import coroutine.AppScope
import dagger.hilt.android.AndroidEntryPoint
import dialog.CommonDialog
import fendedor.ios.widget.topwidgets.ui.activity.icon.preview.DownloadFailedDialog
import download.DownloadIconUseCase
import download.DownloadIconUseCase.DownloadState
import app.eventbus.EventBus
import helper.IconHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import log.L
import message.MessageHelper
import message.MessageLevel
import message.MessageStyle
import model.IconItem
import preview.PreviewState
import theme.AppSurface
import tracking.PageTracker
import tracking.TrackedPage
import userdata.UserDataRepository
import util.handleBackPress
import util.isForeground
import fendedor.ios.widget.topwidgets.R

@AndroidEntryPoint
class IconPreviewActivity : Hilt_IconPreviewActivity(), TrackedPage {


    @Inject
    lateinit var downloadIconUseCase: DownloadIconUseCase

    @Inject
    lateinit var helper: IconHelper

    @Inject
    lateinit var userDataRepo: UserDataRepository

    @Inject
    lateinit var configRepo: ConfigRepository

    @Inject
    lateinit var eventBus: EventBus

    /**
     * True only while the in-download dialog is open; each of its three callbacks clears it, and
     * the Success branch ignores completion while it is set.
     */
    private var isDialogShowing = false
    /**
     * Only the dialog's cancel callback sets this, and each new downloadThemeAssets call clears it
     * again.
     */
    private var isDialogSuppressed = false // 标记下载完成后是否跳过自动进入设置页
    private var selectedIconName: String? = null

    override val pageName: String
        get() = "icondetail"

    private val toastHelper = MessageHelper()

    // The getters below keep their names; these private properties take others on the JVM.
    @get:JvmName("viewModelProperty")
    private val viewModel: IconPreviewViewModel by viewModels()

    private val downloadTipDialog = CommonDialog(
        CommonDialog.Config(R.drawable.img_icon_download_tip, R.string.icon_download_tip_title, R.string.icon_download_tip_confirm, R.string.icon_download_tip_cancel),
        cancelable = false,
    )

    // 页面销毁时释放播放器
    private val exoPlayer by lazy {
        // Because the player is lazy, the ON_DESTROY watcher is registered only on first access;
        // it clears media and stops the player before releasing it.
        ExoPlayer.Builder(this).build().also { player ->
            lifecycle.eventFlow
                .filter { it == Lifecycle.Event.ON_DESTROY }
                .onEach {
                    player.clearMediaItems()
                    player.stop()
                    player.release()
                }
                .launchIn(lifecycleScope)
        }
    }

    private val startMixActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * The lazy value is always true, so the Success branch always goes on to load the theme.
     */
    private val autoOpenSetup: Boolean by lazy { true }

    private val previewState = mutableStateOf(PreviewState.Initial)

    @get:JvmName("adManagerProperty")
    private val adManager: MixAdHelper by lazy { MixAdHelper.create() }

    /**
     * Read once from the launching intent's "source" extra; when absent it is null and tracking
     * reports "default".
     */
    @get:JvmName("adSourceNameProperty")
    private val adSourceName: String? by lazy { intent.getStringExtra("source") }

    /**
     * A toast is the only effect of calling this while a download is running; otherwise it starts
     * a new collection whose handling depends on the activity still being alive and in the
     * foreground when each state arrives.
     */
    fun downloadThemeAssets(icon: IconItem) {
        isDialogSuppressed = false // 重置状态
        selectedIconName = icon.name
        if (viewModel.uiState.value.downloadState is DownloadState.Downloading) {
            lifecycleScope.launch {
                toastHelper.show(
                    getString(R.string.download_in_progress),
                    MessageLevel.Warn, MessageStyle.Toast
                )
            }
            return
        }


        // The URL is checked on the view model's copy of the icon matched by name, not on the
        // passed item; a missing match or null downloadUrl shows the failure dialog and nothing is
        // downloaded.
        val currentSource = viewModel.currentState.icons.find { it.name == icon.name }
        if (currentSource?.downloadUrl == null) {
            DownloadFailedDialog.show(this@IconPreviewActivity)
            return
        }

        // 在IO线程中触发下载逻辑
        AppScope.launch(Dispatchers.IO) {
            downloadIconUseCase(icon)
                .flowOn(Dispatchers.IO)
                .collectLatest { downloadState ->
                    delay(8)
                    L.i("downloadState: $downloadState")
                    // Every state reaches the view model before the branch below, so the UI sees
                    // progress, success and failure even when the guards return early.
                    viewModel.updateDownloadState(downloadState)
                    when (downloadState) {
                        DownloadState.Idle, is DownloadState.Downloading -> Unit

                        is DownloadState.Success -> {
                            trackEvent("icon_download_result", "success")
                            L.d(
                                "theme_download_result: isDialogShowing: $isDialogShowing, isDestroyed: " +
                                    "$isDestroyed, isFinishing: $isFinishing, isForeground: ${isForeground()}"
                            )
                            // The guards run in order: dialog open, activity gone, theme already
                            // applying, user chose to stay; any one skips auto-navigation.
                            if (isDialogShowing) return@collectLatest
                            if (isDestroyed || isFinishing) return@collectLatest
                            if (viewModel.uiState.value.isApplying) return@collectLatest
                            if (isDialogSuppressed) return@collectLatest
                            // Exceptions from isForeground or the launch are discarded; a
                            // background activity simply does not navigate.
                            runCatching {
                                if (!isForeground()) return@collectLatest
                                if (autoOpenSetup) {
                                    val previewViewModel = viewModel
                                    // onStart and onCompletion toggle the view model's
                                    // task-process overlay around the load; collecting in
                                    // lifecycleScope ties it to this activity and runs the body on
                                    // the main thread.
                                    previewViewModel.iconRepository.loadIconTheme(downloadState.id)
                                        .onStart { previewViewModel.setTaskProcess(true) }
                                        .onCompletion { previewViewModel.setTaskProcess(false) }
                                        .onEach {
                                            IconSetupActivity.start(
                                                this@IconPreviewActivity,
                                                downloadState.id,
                                                true,
                                                viewModel.currentState.isPremium
                                            )
                                            // Goes through the overridden finish, so the ad close
                                            // and themeIndex result also happen on this path.
                                            finish()
                                        }
                                        .launchIn(lifecycleScope)
                                }
                            }
                        }

                        DownloadState.Failed -> {
                            trackEvent("icon_download_result", "fail")
                            if (!supportFragmentManager.isDestroyed) {
                                if (isDestroyed || isFinishing) return@collectLatest
                                runCatching {
                                    if (!isForeground()) return@collectLatest
                                    // The dialog is shown through lifecycleScope because this
                                    // collection runs on the IO dispatcher and dialogs need the
                                    // main thread.
                                    lifecycleScope.launch {
                                        DownloadFailedDialog.show(this@IconPreviewActivity)
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Does nothing when the view model has no current icon.
     */
    fun startDownload(): Job = lifecycleScope.launch {
        viewModel.currentState.icon?.let { downloadThemeAssets(it) }
    }

    fun showDownloadDialog() {
        if (viewModel.uiState.value.downloadState is DownloadState.Downloading) {
            if (!isDialogShowing) {
                isDialogShowing = true
                // A fresh dialog is built per call; isDialogShowing prevents stacking a second one
                // while the first is open.
                val dialog = CommonDialog(
                    CommonDialog.Config(R.drawable.img_icon_leave_tip, R.string.icon_leave_title, R.string.icon_download_cancel_message, R.string.icon_leave_confirm, R.string.icon_leave_cancel),
                    cancelable = false,
                    showClose = false,
                )
                dialog.showDialog(
                    supportFragmentManager,
                    onConfirm = { isDialogShowing = false },
                    onCancel = {
                        isDialogShowing = false
                        isDialogSuppressed = true
                    },
                    onDismiss = { isDialogShowing = false },
                )
            }
        } else {
            startDownload()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userDataRepo.refresh()
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // 捕获任何异常
            runCatching {
                // The screen-capture callback API exists from Android 14; the callback is empty
                // and any error from registering it is discarded.
                registerScreenCaptureCallback(Dispatchers.IO.asExecutor()) { }
            }
        }
        enableEdgeToEdge()
        PageTracker.attach(this)
        handleBackPress { finish() }
        // Collected for the activity's lifetime; other effect types are ignored here.
        viewModel.effect
            .onEach { effect ->
                if (effect is IconPreviewViewModel.Effect.ShowDownloadDialog) showDownloadDialog()
            }
            .launchIn(lifecycleScope)

        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

        // Premium users and a disabled ad manager skip ad loading entirely.
        if (getAdManager().isEnabled() && !viewModel.currentState.isPremium) {
            // Captured by the lambda so repeated ON_RESUME events, e.g. returning from another
            // app, load the ad at most once.
            var adLoaded = false
            val loadAd = {
                if (!adLoaded) {
                    adLoaded = true
                    getAdManager().load(this)
                }
            }
            lifecycle.eventFlow
                .onEach { event ->
                    if (event == Lifecycle.Event.ON_RESUME && !adLoaded) loadAd()
                }
                .launchIn(lifecycleScope)
        }

        trackEvent("icon_detail_show", "all")
        // With no current icon this records "icon_null".
        trackEvent("icon_detail_show", "icon_${viewModel.currentState.icon?.name}")
        if (getAdManager().isEnabled()) {
            trackEvent("icon_detail_show", getAdType())
            // The source name is tracked only when getAdType gives "card" or "banner", that is,
            // for non-premium users.
            if (getAdType() != "no") {
                trackEvent("icon_detail_show", getAdSourceName() ?: "default")
            }
        }

        setContent {
            val userConfigUiState = viewModel.uiState.collectAsStateWithLifecycle()
            // Remembered so the same Rect state survives recomposition; IconPreviewScreen receives
            // the state holder, not its value.
            val taskState = remember { mutableStateOf(Rect.Zero) }

            // While the task-process overlay is visible, back only hides the overlay instead of
            // leaving the screen.
            BackHandler(enabled = userConfigUiState.value.showTaskProcess) {
                viewModel.setTaskProcess(false)
            }
            AppSurface {
                IconPreviewScreen(
                    userConfigUiState = userConfigUiState.value,
                    taskState = taskState,
                    onDownload = ::downloadThemeAssets,
                )
            }
        }
    }


    override fun onDestroy() {
        // The shared preview cache is released before the superclass teardown.
        PreviewCache.release()
        super.onDestroy()
    }

    /**
     * Example: ads enabled, not premium, card style gives "card"; a premium user or disabled ads
     * gives "no" regardless of style.
     */
    fun getAdType(): String {
        var adType = "no"
        if (getAdManager().isEnabled()) {
            if (!viewModel.currentState.isPremium) {
                adType = if (getAdManager().isCardStyle()) {
                    "card"
                } else {
                    "banner"
                }
            }
        }
        return adType
    }

    fun getAdSourceName(): String? = adSourceName

    fun getAdManager(): MixAdHelper {
        return adManager
    }

    fun getViewModel(): IconPreviewViewModel {
        return viewModel
    }

    override fun finish() {
        L.tag("IconPreviewMixHelper")
        L.d("onDestroy, isImpression: ${getAdManager().isImpression}, isMax: ${getAdManager().isMax()}")
        // Example: an impression with isMax false closes; with isMax true it closes only in card
        // style; without an impression nothing is closed.
        if (getAdManager().isImpression && (!getAdManager().isMax() || getAdManager().isCardStyle())) {
            getAdManager().onClose(this)
        }

        val resultIntent = Intent()
        // The caller receives the view model's current themeIndex with RESULT_OK on every finish,
        // including the back-press and post-success paths.
        resultIntent.putExtra("themeIndex", viewModel.uiState.value.themeIndex)
        setResult(
            RESULT_OK,
            resultIntent
        )

        super.finish()
    }
}
