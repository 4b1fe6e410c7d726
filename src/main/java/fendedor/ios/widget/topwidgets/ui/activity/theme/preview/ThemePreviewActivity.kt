/*
 * Hosts the Compose theme preview screen backed by ThemePreviewViewModel, and onCreate seeds the
 * view model's state from intent extras. System back and the screen's back button both go through
 * showDownloadDialog, which asks for confirmation only while a download is in progress. A download
 * request runs downloadThemeAssets. It passes each DownloadState from DownloadThemeUseCase to the
 * view model, then either opens SyneNoActivity on success or shows a failure dialog. finish always
 * returns the current theme index to the caller as an OK result.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

import actions.QuitDialogPositiveAction
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import base.configureWindow
import base.isForeground
import base.BackPressHelper
import callbacks.QuitDialogNegativeAction
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity
import theme.AppTheme as ColorWidgetTheme
import app.permission.ExplainDialog
import app.permission.ThemeDownloadFailedDialog
import app.vivo.ErrorLogger
import app.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger
import app.widget2.WidgetSnackbarHostState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.core.content.IntentCompat
import app.storage.UspPrefs
import app.theme.data.DownloadThemeUseCase
import themedto.ThemeLiteDto
import app.themepreview.NavigateUpContinuation
import app.themepreview.QuitDownloadAction
import themepreview.ScreenCaptureListener
import analytics.Analytics
import kotlinx.coroutines.asExecutor
import fendedor.ios.widget.topwidgets.R

/**
 * Preview screen for a single theme. Screen capture is blocked, and a finished download moves on
 * to SyneNoActivity.
 */
class ThemePreviewActivity : BaseActivity() {

    /**
     * Internal so ShowWarningToastAction can post messages through it.
     */
    internal val snackbarManager = WidgetSnackbarHostState()
    val viewModel by viewModel<ThemePreviewViewModel>()
    val themeRepository: DownloadThemeUseCase by inject()
    val settingsRepository: EventBus by inject()
    val adManager: UspPrefs by inject()
    val coroutineScope: CoroutineScope by inject()
    /**
     * Set when the downloading confirmation dialog opens. While true, a second back press opens no
     * further dialog and a finished download does not navigate away.
     */
    var isDialogShowing: Boolean = false
    /**
     * Lazy, so the listener is created only when the API 34 branch of onCreate registers it.
     */
    val screenCaptureCallback: Activity.ScreenCaptureCallback by lazy {
        ScreenCaptureListener(this)
    }

    companion object {
        /**
         * Fallback for both the theme_index and wallpaper_index extras when the caller omits them.
         */
        const val DEFAULT_INDEX = 0

        // Asks for confirmation while a theme is downloading, otherwise runs NavigateUpContinuation
        @JvmStatic
        fun showDownloadDialog(activity: ThemePreviewActivity) {
            // Reads the view model's state at the moment back is pressed, so a completed or failed
            // download no longer triggers the prompt.
            if (activity.viewModel.uiState.value.downloadState is DownloadState.Downloading) {
                if (!activity.isDialogShowing) {
                    activity.isDialogShowing = true
                    val dialog = ExplainDialog(
                        uiState = ExplainDialog.ExplainUiState(
                            R.drawable.img_theme_explain,
                            R.string.theme_downloading_title,
                            R.string.theme_downloading_message,
                            R.string.theme_downloading_continue,
                            R.string.theme_downloading_leave
                        ),
                        showSnackBar = false
                    )
                    val fragmentManager = activity.supportFragmentManager
                    // Close and cancel share the same negative action, while deny gets
                    // QuitDownloadAction.
                    dialog.showDialog(
                        fragmentManager,
                        onClose = QuitDialogNegativeAction(activity, 1),
                        onAllow = QuitDialogPositiveAction(activity, 1),
                        onCancel = QuitDialogNegativeAction(activity, 1),
                        onDenyClicked = QuitDownloadAction(activity)
                    )
                }
            } else {
                // With no download in progress, navigation goes ahead without a prompt, in a
                // coroutine tied to the activity's lifecycle.
                activity.lifecycleScope.launch { NavigateUpContinuation(activity, null).invoke(this) }
            }
        }
    }

    /**
     * Every exit through finish, including the one after a successful download, returns RESULT_OK
     * with the view model's current theme index under themeIndex.
     */
    override fun finish() {
        val uiState: ThemePreviewViewModel.UiState = this.viewModel.uiState.value
        val resultIntent = android.content.Intent().apply {
            putExtra("themeIndex", uiState.currentThemeIndex)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme_lite extra is optional. When it is absent, setThemeLite is not called.
        IntentCompat.getParcelableExtra(
            intent,
            "theme_lite",
            ThemeLiteDto::class.java
        )?.let { themeLiteDto ->
                viewModel.setThemeLite(themeLiteDto)
            }

        val themeIndex = intent.getIntExtra("theme_index", DEFAULT_INDEX)
        viewModel.mutableUiState.update { it.copy(initThemeIndex = themeIndex) }
        val wallpaperIndex = intent.getIntExtra("wallpaper_index", DEFAULT_INDEX)
        viewModel.mutableUiState.update { it.copy(wallpaperIndex = wallpaperIndex) }
        // A missing A/B test extra falls back to N.
        val abTestTab = intent.getStringExtra("default_home_ab_test") ?: "N"
        viewModel.updateABTestTab(abTestTab)
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        val flags = WindowManager.LayoutParams.FLAG_SECURE
        adManager.setNoCaptureEnabled()
        window.setFlags(flags, flags)
        // Screen capture callbacks exist only from API 34, and any registration failure is
        // swallowed so the screen still opens.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                this.registerScreenCaptureCallback(
                    Dispatchers.IO.asExecutor(),
                    screenCaptureCallback
                )
            } catch (_: Throwable) {
            }
        }

        configureWindow(this, 1)
        // System back is routed to the same action as the on-screen back button.
        BackPressHelper.register(this, ShowDownloadDialogAction(this), 1)
        setContent {
            ColorWidgetTheme {
                val uiState by viewModel.uiState.collectAsState()

                ThemePreviewUiStateHolder(
                    uiState = uiState,
                    snackbarHostState = snackbarManager,
                    onDownloadTheme = { themeKey: String ->
                        lifecycleScope.launch {
                            // Launched in lifecycleScope, so the download collection is cancelled
                            // when the activity is destroyed.
                            downloadThemeAssets(themeKey)
                        }
                    },
                    onClickBack = ShowDownloadDialogAction(this@ThemePreviewActivity),
                    onClickTurnOnFeature = OpenFaqAction(this@ThemePreviewActivity),
                    onShowWarningToast = ShowWarningToastAction(this@ThemePreviewActivity)
                )
            }
        }
    }

    /**
     * Suspends the caller until the download flow completes, because coroutineScope waits for the
     * collection to finish.
     */
    suspend fun downloadThemeAssets(themeKey: String) {
        kotlinx.coroutines.coroutineScope {
            // collectLatest cancels the previous block when a newer state arrives. Because of the
            // 8 ms delay, a state followed by another within 8 ms is never applied. For example,
            // if Downloading(11) arrives 3 ms after Downloading(10), only 11 reaches the view
            // model.
            themeRepository.downloadTheme(themeKey)
                .collectLatest { downloadState: DownloadState ->
                    delay(8L)
                    AppLogger.debug("downloadState: $downloadState")
                    // The view model is updated before branching, so the UI shows every applied
                    // state, including those that return early below.
                    viewModel.updateDownloadState(downloadState)
                    when (downloadState) {
                        is DownloadState.UnDownload, is DownloadState.Downloading -> { }
                        is DownloadState.DownloadSuccess -> {
                            Analytics.logEvent("theme_download_result", "success")
                            AppLogger.info("theme_download_result: isDialogShowing: $isDialogShowing, isDestroyed: $isDestroyed, isFinishing: $isFinishing, isForeground: ${isForeground(this@ThemePreviewActivity)}")
                            // No navigation happens while the confirmation dialog is up or the
                            // activity is going away, but the success state is already recorded
                            // above.
                            if (isDialogShowing || isDestroyed || isFinishing) {
                                return@collectLatest
                            }
                            try {
                                // When the activity is in the background, the success is recorded
                                // but nothing opens.
                                if (isForeground(this@ThemePreviewActivity)) {
                                    SyneNoActivity.start(
                                        this@ThemePreviewActivity,
                                        downloadState.themeId,
                                        SyneNoActivity.From.ThemePreview,
                                        viewModel.uiState.value.abTestTab
                                    )
                                    // Calls the overridden finish, so the caller still receives
                                    // the theme index result.
                                    finish()
                                }
                            } catch (e: Throwable) {
                                ErrorLogger.logErrorWithTag("start SyneNoActivity failed", e)
                            }
                        }

                        is DownloadState.DownloadFailed -> {
                            Analytics.logEvent("theme_download_result", "fail")
                            // The fragment manager is checked first, since showing a dialog
                            // through a destroyed one is not possible.
                            if (!supportFragmentManager.isDestroyed) {
                                if (isDestroyed || isFinishing) return@collectLatest
                                try {
                                    if (isForeground(this@ThemePreviewActivity)) {
                                        val dialog = ThemeDownloadFailedDialog()
                                        // No close callback is attached, so dismissing the dialog
                                        // runs nothing from this activity.
                                        dialog.onClose = null
                                        dialog.show(
                                            supportFragmentManager,
                                            "ThemeDownloadFailedDialog"
                                        )
                                    }
                                } catch (e: Throwable) {
                                    ErrorLogger.logErrorWithTag("show ThemeDownloadFailedDialog failed", e)
                                }
                            }
                        }
                    }
                }
        }
    }
}
