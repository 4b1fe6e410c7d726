/*
 * Shows a detail screen for one control-center style in Compose and downloads that style's assets.
 * downloadCCAssets looks up the item's URL in the view model state and runs DownloadCCUseCase on
 * BackgroundDispatcher. It pushes every emitted state into the view model, whose uiState the
 * Compose content collects in onCreate. The download collector and the dialog callbacks in
 * showUnlockDialog share isDialogShowing, pendingRemove and selectedKey. Choosing the right button
 * there sets pendingRemove, so a later Done state calls RemoveCCUseCase. finish returns themeIndex
 * to the caller as RESULT_OK and may show an ad first.
 */
package fendedor.ios.widget.topwidgets.ui.activity.controlcenter.detail

import android.app.Activity
import android.content.Context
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

import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.control.service.ControlCenterService

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import ads.AdManager

import analytics.Analytics as EventLogger

import m7.BackgroundDispatcher

import userdata.UserDataRepository

import deeplink.DeepLinkHolder

import dialog.ConfirmDialog
import dialog.DownloadErrorDialog

import app.eventbus.EventBus

import event.EventRegistry

import logging.AppLogger as Logger

import model.ControlCenterItem

import preview.StyleItem

import protect.ScreenProtector

import config.ErrorReporter

import screen.ScreenSetup
import screen.ScreenTracker

import settings.SettingsStore

import theme.AppTheme

import toast.LogLevel
import toast.ToastHelper
import toast.ToastStyle

import usecase.DownloadCCUseCase
import usecase.RemoveCCUseCase

import widgetadd.WidgetHelper

@AndroidEntryPoint
class ControlCenterDetailActivity : Hilt_ControlCenterDetailActivity(), ScreenTracker {
    /**
     * The name reported to ScreenTracker is pageTag, so it is always "controlcenter".
     */
    override fun getPageName() = pageTag
    companion object {
        /**
         * The "refer" extra written here is read back lazily by entrySource, so both sides must
         * use the same key string.
         */
        fun createIntent(
            context: Context?,
            ccVo: ControlCenterItem,
            ccIndex: Int,
            isVip: Boolean,
            fromMy: Boolean,
            refer: String?
        ): Intent {
            Logger.tag("CCPreviewActivity")
            Logger.debug("ccLiteDto: ${ccVo.key}, ccIndex: $ccIndex,")
            return Intent(context, ControlCenterDetailActivity::class.java).apply {
                putExtra("cc_lite", ccVo)
                putExtra("cc_index", ccIndex)
                putExtra("is_vip", isVip)
                putExtra("from_my", fromMy)
                putExtra("refer", refer)
            }
        }
    }

    /**
     * Returns "no" when ads are disabled or the current state is VIP, and otherwise picks by
     * adManager.isCardStyle. For example, enabled, not VIP and card style gives "card". onCreate
     * logs the result with the detail show event.
     */
    fun getAdType(): String {
        return if (adManager.isEnabled() && !viewModel.currentState.isVip) {
            entrySource
            if (adManager.isCardStyle())
                "card"
            else
                "banner"
        } else
            "no"
    }

    val pageTag = "controlcenter"

    @Inject
    lateinit var downloadCCUseCase: DownloadCCUseCase

    @Inject
    lateinit var removeCCUseCase: RemoveCCUseCase

    @Inject
    lateinit var themeSource: EventBus

    @Inject
    lateinit var userDataRepo: UserDataRepository

    @Inject
    lateinit var settingsStore: SettingsStore

    val viewModel: ControlCenterViewModel by viewModels()
    val toastHelper = ToastHelper()
    var isDialogShowing = false
    var pendingRemove = false
    var selectedKey: String? = null
    val confirmDialog = ConfirmDialog(
        ConfirmDialog.Config(
            imgId = R.drawable.ic_lc_warn,
            titleId = R.string.vip_qiangping,
            btnTxtId = R.string.cancel,
            btn2TxtId = R.string.disblock
        ),
        false,
        false
    )

    val mixHelper = WidgetHelper(this)

    /**
     * Compose mutable state starting at StyleItem.Small, so composables that read it recompose
     * when it changes.
     */
    val selectedTab = mutableStateOf(StyleItem.Small)

    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        }

    /**
     * AdManager is created on first access, which can happen in getAdType, onCreate or finish.
     */
    val adManager by lazy { AdManager() }
    /**
     * Read from the intent on first access and may be null; onCreate logs "default" in that case.
     */
    val entrySource by lazy {
        intent.getStringExtra("refer")
    }

    fun downloadCCAssets(key: String) {
        // Resetting this stops a force apply chosen for an earlier download from removing the new
        // key.
        pendingRemove = false
        selectedKey = key
        // Only one download runs at a time: while the state is InProgress, a warning toast is
        // shown and no second flow is started.
        if (viewModel.uiState.value.downloadState is DownloadCCUseCase.DownloadState.InProgress) {
            lifecycleScope.launch {
                toastHelper.showMessage(getString(R.string.download_tip), LogLevel.Warn, ToastStyle.Toast)
            }
            return
        }
        // If no item has this key, or its url is null, the error dialog is shown and the method
        // exits before logging or downloading.
        val downloadUrl =
            viewModel.currentState.items.find { it.key == key }?.url
                ?: return DownloadErrorDialog.show(this)

        // The start event is logged twice, once under "all" and once under the current item's
        // name, which may be null.
        EventLogger.log("control_center_download_start", "all")
        EventLogger.log(
            "control_center_download_start",
            viewModel.currentState.current?.name
        )

        BackgroundDispatcher.launch(Dispatchers.IO) {
            // collectLatest cancels the block for a state when a newer one arrives. If a second
            // progress state comes within the 8 ms delay, only the newer one reaches
            // updateDownloadState.
            downloadCCUseCase(key, downloadUrl).collectLatest { state ->
                delay(8)
                Logger.info("downloadState: $state")
                viewModel.updateDownloadState(state)

                when (state) {
                    DownloadCCUseCase.DownloadState.Idle -> {
                    }

                    is DownloadCCUseCase.DownloadState.InProgress -> {
                    }

                    DownloadCCUseCase.DownloadState.Failed -> {
                        // These checks skip the dialog when another dialog is open, the fragment
                        // manager has saved its state, or the activity is going away.
                        if (isDialogShowing) return@collectLatest
                        if (supportFragmentManager.isStateSaved) return@collectLatest
                        if (isDestroyed || isFinishing) return@collectLatest
                        // The foreground check and the launch are wrapped so any exception goes to
                        // ErrorReporter. lifecycleScope runs the show call on the main thread, not
                        // the IO collector.
                        runCatching {
                            if (!EventRegistry.isForeground(this@ControlCenterDetailActivity)) return@collectLatest

                            lifecycleScope.launch {
                                DownloadErrorDialog.show(this@ControlCenterDetailActivity)
                            }
                        }.onFailure { e ->
                            ErrorReporter.report("show ThemeDownloadFailedDialog failed", e)
                        }
                    }

                    is DownloadCCUseCase.DownloadState.Done -> {
                        EventLogger.log("control_center_download_success", "all")
                        EventLogger.log(
                            "control_center_download_success",
                            viewModel.currentState.current?.name
                        )

                        // The guard values are logged before the checks below use them, so the log
                        // shows why a Done state was ignored.
                        val logInfo =
                            "control_center_download_result: isDialogShowing: $isDialogShowing, isDestroyed: $isDestroyed, isFinishing: $isFinishing, isForeground: ${EventRegistry.isForeground(this@ControlCenterDetailActivity)}"
                        Logger.debug(logInfo)
                        if (isDialogShowing) return@collectLatest
                        if (isDestroyed || isFinishing) return@collectLatest
                        // Nothing more happens once the view model reports the style as applied.
                        if (viewModel.uiState.value.isApplied) return@collectLatest
                        // pendingRemove is only true when the right button was chosen in
                        // showUnlockDialog while this download was running.
                        if (pendingRemove) {
                            removeCCUseCase.remove(key)
                        }
                    }
                }
            }
        }
    }

    /**
     * The returned Job belongs to lifecycleScope, and its only work is to start the success toast.
     */
    fun reloadThemeData(): Job = lifecycleScope.launch {
        showApplySuccessToast()
    }

    fun showApplySuccessToast() {
        // The toast is posted from BackgroundDispatcher after a 100 ms delay, so this method
        // returns at once.
        BackgroundDispatcher.launch {
            delay(100)
            toastHelper.showMessage(getString(R.string.success_change_theme))
        }
    }

    fun showUnlockDialog() {
        // While a download is InProgress the user is asked first; in any other state the style is
        // applied at once through reloadThemeData.
        val downingState =
            viewModel.uiState.value.downloadState
        if (downingState is DownloadCCUseCase.DownloadState.InProgress) {
            // The flag stops dialogs from stacking, and each of the three callbacks clears it
            // again.
            if (isDialogShowing) return
            isDialogShowing = true
            val confirmDialog = ConfirmDialog(
                ConfirmDialog.Config(
                    R.mipmap.ic_vip_dialog_warn,
                    R.string.download_ing,
                    R.string.wait_download,
                    R.string.force_apply,
                    R.string.force_apply_tip
                ),
                false,
                false
            )
            // The right button sets pendingRemove before reloadThemeData, so a Done state that
            // arrives later removes the key.
            confirmDialog.showDialog(supportFragmentManager, onClose = {
                isDialogShowing = false
            }, onLeftBtnClick = {
                isDialogShowing = false
            }, onRightBtnClick = {
                isDialogShowing = false
                pendingRemove = true
                reloadThemeData()
            })
        } else reloadThemeData()
    }

    override fun finish() {
        Logger.tag("ThemePreviewMixHelper")
        Logger.debug("onDestroy, isImpression: ${adManager.isImpression}, isMax: ${adManager.isMax()}")
        // An ad shows only after an impression, and then only when the manager is not max or uses
        // card style.
        if (adManager.isImpression) {
            if (!adManager.isMax() || adManager.isCardStyle())
                adManager.show(this)
        }
        // setResult must come before super.finish so the caller receives themeIndex.
        setResult(Activity.RESULT_OK, Intent().apply {
            val uiState = viewModel.uiState.value
            putExtra("themeIndex", uiState.themeIndex)
        })
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userDataRepo.refresh()
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        if (Build.VERSION.SDK_INT >= 34) {
            // On API 34 and up, registering the capture callback is wrapped so a failure cannot
            // abort onCreate.
            runCatching {
                registerScreenCaptureCallback(Dispatchers.IO.asExecutor()) {
                }
            }
        }

        DeepLinkHolder.pendingKey?.let {
            lifecycleScope.launch {
            }
        }

        enableEdgeToEdge()
        ScreenSetup.install(this)

        EventRegistry.register(
            this,
            onDestroyed = {
            }
        )

        viewModel.events
            .onEach { }
            .launchIn(lifecycleScope)

        // Setting this false gives light status-bar icons, meant for a dark background under the
        // edge-to-edge layout.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

        // Uses the same gate as getAdType. adShown is captured by the lambda, so only the first
        // ON_RESUME after onCreate calls onAdShown.
        if (adManager.isEnabled() && !viewModel.currentState.isVip) {
            var adShown = false
            val onAdShown = { adShown = true }
            lifecycle.eventFlow
                .onEach { event ->
                    if (event == Lifecycle.Event.ON_RESUME && !adShown) onAdShown()
                }
                .launchIn(lifecycleScope)
        }
        // The show event is logged twice, once with the entry source and once with the ad type.
        EventLogger.log("control_center_detail_show", entrySource ?: "default")
        EventLogger.log("control_center_detail_show", getAdType())
        setContent {
            // collectAsStateWithLifecycle collects uiState only while the activity is at least
            // STARTED.
            val uiState = viewModel.uiState.collectAsStateWithLifecycle()

            // remember keeps these bounds across recompositions; they start as Rect.Zero and are
            // handed to Screen.
            val anchorBounds = remember {
                mutableStateOf(Rect.Zero)
            }

            // When interceptBack is true, back presses call this class's finish, which sets the
            // result and may show the ad.
            BackHandler(enabled = uiState.value.interceptBack) {
                finish()
            }

            AppTheme {
                Screen(
                    uiState = uiState.value,
                    anchorBounds = anchorBounds,
                    onBack = {
                        finish()
                    }
                )
            }
        }
    }

    override fun onDestroy() {
        // The screen protector is released before the superclass tears the activity down.
        ScreenProtector.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The view model's service flag is only ever set to true here, never cleared. It is
        // rechecked on every resume.
        if (ControlCenterService.isServiceEnabled() && userDataRepo.prefs.getBoolean("v1_hscugt", false)) {
            viewModel.setServiceEnabled(true)
        }
    }

}
