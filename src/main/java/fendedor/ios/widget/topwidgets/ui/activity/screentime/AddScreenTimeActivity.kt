/*
 * Hosts the screen for adding or editing a screen-time widget whose state lives in
 * ScreenTimeViewModel. The activity connects image picking and cropping to the widget background,
 * and it saves and finishes when the preview is ready. Usage data goes through loadUsageData,
 * which first cancels any pending work. It then either reports that the network is missing, or
 * starts a time-limited sync on IO while waiting for usage-stats access before loading usage. The
 * two job fields hold that in-flight work, so each new load replaces the previous one.
 */
package fendedor.ios.widget.topwidgets.ui.activity.screentime

import ads.AdManager
import analytics.Analytics as EventLogger
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import background.BackgroundConfig
import background.BackgroundSource
import background.BackgroundType
import fendedor.ios.widget.topwidgets.ui.activity.AppCompatWidgetAddActivity
import style.ScreenTimeStyle
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropContract
import config.ConfigRepository
import dagger.hilt.android.AndroidEntryPoint
import image.ImageRepository
import imagepicker.ImagePickerRepo
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import logging.AppLogger as Logger
import picker.PickerRepository
import resources.SharedResources
import scope.appScope
import setup.ActivitySetup
import thirdparty.registerThirdPartResult
import usage.AppUsageRepository
import usageload.LoadUsageDataSource
import usecase.CopyCroppedImageUseCase
import usecase.IsNetworkAvailableUseCase
import usecase.UsageUseCase
import userdata.UserDataRepository
import widget.WidgetType
import widgetdata.DiyWidgetUtils

@AndroidEntryPoint
class AddScreenTimeActivity : AppCompatWidgetAddActivity<ScreenTimeStyle, ScreenTimeViewModel>() {

    @Inject
    lateinit var userDataRepo: UserDataRepository

    @Inject
    lateinit var appUsageRepo: AppUsageRepository

    @Inject
    lateinit var isNetworkAvailableUseCase: IsNetworkAvailableUseCase

    @Inject
    lateinit var configRepo: ConfigRepository

    @Inject
    lateinit var usageUseCase: UsageUseCase

    @Inject
    lateinit var pickerRepo: PickerRepository

    @Inject
    lateinit var copyCroppedImageUseCase: CopyCroppedImageUseCase

    @Inject
    lateinit var imageRepo: ImageRepository

    val viewModel by viewModels<ScreenTimeViewModel>()

    /**
     * Holds the polling job started by checkUsageAccess while usage access is not granted. It is
     * cancelled and cleared at the start of every load.
     */
    private var usageCheckJob: Job? = null

    /**
     * Holds the IO sync job from loadUsageData, which is cancelled and cleared the same way.
     */
    private var networkCheckJob: Job? = null

    private fun cancelUsageCheckJob() {
        usageCheckJob?.cancel()
        usageCheckJob = null
    }

    private fun cancelNetworkJob() {
        networkCheckJob?.cancel()
        networkCheckJob = null
    }

    val widgetType: WidgetType = WidgetType.ScreenTime

    override val style: ScreenTimeStyle = ScreenTimeStyle.ScreenTime1

    /**
     * Copies the cropped file on IO. If the copy fails, the method logs and leaves state
     * untouched. On success it switches to Main to set the image background with its original
     * path, the custom-image config and a fresh update time.
     */
    private val cropLauncher = registerForActivityResult(CropContract()) { result ->
        lifecycleScope.launch(Dispatchers.IO) {
            val copiedPath = copyCroppedImageUseCase(result.croppedPath)
            if (copiedPath == null) {
                Logger.tag("AddUseTimeActivity")
                Logger.log("Failed to copy cropped image to persistent storage")
                return@launch
            }
            withContext(Dispatchers.Main) {
                val background = BackgroundSource.Image(copiedPath, result.originalPath)
                viewModel.updateState { it.copy(background = background) }
                val backgroundConfig = BackgroundConfig(BackgroundType.CUSTOM_IMAGE, 0)
                viewModel.updateState { it.copy(backgroundConfig = backgroundConfig) }
                viewModel.setUpdateTime(System.currentTimeMillis())
                EventLogger.log("diy_widget_change_background_photo", null)
            }
        }
    }

    /**
     * Built with cropLauncher, so crops started through this picker report back to the callback
     * above.
     */
    private val imagePicker = ImagePickerRepo(cropLauncher, this)

    private val lazyWidgetSize = lazy {
        intent.getIntExtra(EXTRA_APP_WIDGET_SIZE, 0)
    }

    /**
     * Logs eventType two or four times. With a size name S and a type name T, it always logs "all"
     * and "S_T", and only with detailed metrics does it add "type_S" and "typename_T".
     */
    fun logWidgetEvent(
        eventType: String,
        includeDetailedMetrics: Boolean
    ) {
        val currentState = viewModel.currentState()
        val widgetTypeName = DiyWidgetUtils.typeName(currentState.data)
        val widgetSize = DiyWidgetUtils.sizeName(currentState.data)

        // 记录基础事件
        EventLogger.log(eventType, "all")
        EventLogger.log(eventType, "${widgetSize}_$widgetTypeName")

        // 记录详细指标
        if (includeDetailedMetrics) {
            EventLogger.log(eventType, "type_$widgetSize")
            EventLogger.log(eventType, "typename_$widgetTypeName")
        }
    }

    /**
     * Only a result code equal to this constant sends the camera image path and uri on to
     * cropping, with the camera scene set. Any other result goes only to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 286326784) {
            ImagePickerRepo.launchCrop(imagePicker, false, cameraImagePath, cameraImageUri) { cropInput ->
                cropInput.withCameraScene()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every view model event refreshes the style previews for the current widget id.
        // Collection stops with lifecycleScope.
        viewModel.eventFlow().onEach {
            updateAllStylePreview(appWidgetId)
        }.launchIn(lifecycleScope)

        // A positive id reloads a stored widget. Otherwise a new widget starts from the chosen
        // size and style.
        if (appWidgetId > 0) {
            viewModel.load(appWidgetId)
        } else {
            viewModel.initNewWidget(widgetSize, selectedStyle as ScreenTimeStyle)
        }

        // When the preview is ready, the first callback saves the current state and the second
        // finishes the activity.
        registerOnPreviewReady(
            { launchCropSave(this, viewModel.currentState()) },
            { finish() }
        )

        // Passes the returned data from third-party results to processConfig. The request code is
        // ignored.
        registerThirdPartResult { requestCode: Int, resultData: Intent? ->
            ConfigUtils.processConfig(this, resultData)
        }

        ActivitySetup.init(this)

        // Reads the state right after load or init. If that data needs no usage, the loading flag
        // is cleared at once instead of fetching.
        if (!DiyWidgetUtils.needsUsageData(viewModel.currentState().data)) {
            viewModel.setUsageLoading(false)
        } else {
            // 启动使用数据加载流程
            lifecycleScope.launch {
                loadUsageData(LoadUsageDataSource.MAIN_TIPS, this@AddScreenTimeActivity)
            }
        }

        AdManager.attach(this)

        setContent {
            ScreenTimeAddActivityScreen(
                viewModel = viewModel,
                adNativeView = AdManager.nativeAdContent(),
                onClickTutorial = { startTutorialActivity() },
                onNavigateUpOrBackPressed = ::onNavigateUpOrBackPressed,
                onClickFormat = { reStartScreenTimeActivity() },
                onClickWallpaper = { setWallpaper() },
                onClickRadiusCorner = { onRadiusCorner() },
                onLoadUsage = {
                    loadUsageData(
                        LoadUsageDataSource.MAIN_TIPS,
                        this@AddScreenTimeActivity
                    )
                },
            )
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.setForeground(false)
    }

    override fun onDestroy() {
        // Releases the shared resources before the superclass tears the activity down.
        SharedResources.release()
        super.onDestroy()
    }

    companion object {

        /**
         * The save runs on appScope rather than this activity's lifecycleScope. Finishing right
         * after saving, as the preview-ready callbacks do, therefore does not cancel it through
         * that scope.
         */
        fun launchCropSave(activity: AddScreenTimeActivity, state: ScreenTimeViewModel.State) {
            appScope.launch {
                activity.viewModel.save(state)
            }
        }

        /**
         * Reads the usage-stats app op for this app's uid and package. From Android Q the
         * non-deprecated check is used, and earlier versions use checkOpNoThrow.
         */
        private fun checkUsageAccess(
            activity: AddScreenTimeActivity,
            onAuthorized: () -> Unit
        ) {
            val appOps = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val mode = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    appOps.unsafeCheckOpNoThrow(
                        AppOpsManager.OPSTR_GET_USAGE_STATS,
                        Process.myUid(),
                        activity.packageName,
                    )
                }
                else -> {
                    @Suppress("DEPRECATION")
                    appOps.checkOpNoThrow(
                        AppOpsManager.OPSTR_GET_USAGE_STATS,
                        Process.myUid(),
                        activity.packageName,
                    )
                }
            }
            when {
                // Only MODE_ALLOWED runs the callback immediately. Any other mode, including the
                // default mode, falls through to polling.
                mode == AppOpsManager.MODE_ALLOWED -> {
                    onAuthorized()
                }
                else -> {
                    // 检查权限状态变化的Flow
                    activity.usageCheckJob = flow {
                        delay(2_000)
                        while (!activity.usageUseCase.checkUsagePermission(activity)) {
                            delay(1_000)
                        }
                        emit(Unit)
                    }.onEach {
                        onAuthorized()
                    }.launchIn(activity.lifecycleScope)
                }
            }
        }

        /**
         * Callers include onCreate and the screen's load action. Cancelling both jobs first keeps
         * a repeated call from leaving an older poll or sync running.
         */
        fun loadUsageData(source: LoadUsageDataSource, activity: AddScreenTimeActivity) {
            // 停止之前的检查Job
            activity.cancelUsageCheckJob()
            activity.cancelNetworkJob()

            // Without network, the method only reports the source to the view model and starts
            // neither the sync nor the access check.
            if (!activity.isNetworkAvailableUseCase()) {
                activity.lifecycleScope.launch {
                    activity.viewModel.onNetworkUnavailable(source)
                }
            } else {
                // Fails fast when the user data repository has not been injected
                activity.userDataRepo

                // The limit comes from config in seconds, so a value of 10 gives a 10 s limit.
                val networkTimeout = activity.configRepo.usageTimeoutSeconds().seconds

                activity.networkCheckJob = activity.lifecycleScope.launch(Dispatchers.IO) {
                    // When the limit passes, withTimeoutOrNull cancels the sync and returns null,
                    // which is discarded, so no error reaches the screen.
                    withTimeoutOrNull(networkTimeout) {
                        activity.usageUseCase.syncUsage(source)
                    }
                }

                // Runs alongside the sync rather than after it, so loadUsage can start before the
                // sync finishes.
                activity.lifecycleScope.launch {
                    checkUsageAccess(activity) {
                        activity.viewModel.loadUsage(source)
                    }
                }
            }
        }
    }
}
