/*
 * Sets up the application process for a home-screen widget app: it builds the Coil image loader
 * used for widget images, lists the languages offered, and on start runs library setup, background
 * work scheduling and widget click wiring. Dependencies come from Koin through inject(), so each
 * one is created on first use and not when the class is built. initializeLibraries decides from
 * the stored config whether FirstRunSetup runs. onCreate enqueues the distance upload, the address
 * database download and the update checker, and rebinds click intents on placed widgets when a
 * stored flag allows it. Three coroutine job fields are shared with cancelJobs, which onTrimMemory
 * calls before ending the process under heavy memory pressure.
 */
package fendedor.ios.widget.topwidgets

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import base.CoreApplication
import callback.UpdateCallback
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.util.DebugLogger
import fendedor.ios.widget.topwidgets.lib_signal.SignalController
import fendedor.ios.widget.topwidgets.receiver.callback.RemoteActionReceiver
import fendedor.ios.widget.topwidgets.receiver.rv.RvWidgetLarge
import fendedor.ios.widget.topwidgets.receiver.rv.RvWidgetMedium
import fendedor.ios.widget.topwidgets.receiver.rv.RvWidgetSmall
import fendedor.ios.widget.topwidgets.work.DownloadAddressDbWorker
import fendedor.ios.widget.topwidgets.work.UploadWidgetInfoForDistanceWorker
import com.google.android.gms.common.GoogleApiAvailability
import common.AppFlags
import common.AppInfo
import config.AppConfig
import config.ErrorReporter
import core.CoreInitializer
import crypto.StringCipher
import data.StyleRepository
import app.weather.UpdateWeatherInfoPeriodUseCase
import app.widget.domain.WidgetUpdater
import app.widget.domain.XPanelUpdateUseCase
import fetcher.WidgetImageFetcher
import app.widget.image.WidgetBitmapFetcher
import dto.MyWidgetDto
import org.koin.android.ext.android.get
import image.WidgetImage
import java.time.Duration
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import language.Language
import app.lifecycle.AppOpenAdLifecycle
import loader.WidgetImageMapper
import logging.AppLogger
import manager.ActivityTracker
import manager.ActivityTrackerCallbacks
import manager.AddressDbDownloader
import manager.HomeRepository
import manager.ImageRepository
import manager.WidgetClickBinder
import manager.WidgetDistanceUploader
import manager.WidgetRepository
import widget.enumeration.WidgetSize
import org.koin.android.ext.android.inject
import prefs.DataStoreManager
import settings.ConfigStore
import setup.FirstRunSetup
import startup.StartupTasks
import toast.ToastManager
import tracking.Tracker
import tracking.TrackerScheduler
import update.UpdateConfig
import update.UpdateManager

/**
 * Acts both as the Application and as Coil's ImageLoaderFactory, so Coil asks it for its loader
 * through newImageLoader.
 */
class BaseApp : CoreApplication(), ImageLoaderFactory {
    private val homeRepository: HomeRepository by inject()
    private val widgetRepository: WidgetRepository by inject()
    private val styleRepository: StyleRepository by inject()
    /**
     * Held so cancelJobs can stop them; any of the three may still be null, which cancelJobs
     * skips.
     */
    var loadJob: Job? = null
    var observeJob: Job? = null
    var collectJob: Job? = null
    private val dataStoreManager: DataStoreManager by inject()
    private val activityTracker: ActivityTracker by inject()
    private val imageRepository: ImageRepository by inject()
    private val addressDbDownloader: AddressDbDownloader by inject()
    private val widgetClickBinder: WidgetClickBinder by inject()
    private val appScope: CoroutineScope by inject()
    private val workManager: WorkManager by inject()
    private val appWidgetManager: AppWidgetManager by inject()
    private val distanceUploader: WidgetDistanceUploader by inject()
    /**
     * Both checks are lazy, so AppWidgetManager and Play services are queried only on first read,
     * and that answer is kept for the life of the process.
     */
    private val isPinWidgetSupported by lazy { appWidgetManager.isRequestPinAppWidgetSupported }
    private val isPlayServicesReady by lazy {
        // True only when Play services report 0 (ConnectionResult.SUCCESS) and the remote version
        // is not 4.0.0.
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == 0 &&
            (AppConfig.remoteVersion as String) != "4.0.0"
    }
    // Read by the screens: pinning widgets, and what needs Google Play services (map, location
    // settings, in-app upgrade).
    val pinSupported: Lazy<Boolean> = lazy { isPinWidgetSupported }
    val mapEnabled: Lazy<Boolean> = lazy { isPlayServicesReady }
    /**
     * A getter that returns the very same Lazy as mapEnabled, so the two always give the same
     * answer.
     */
    val needsUpgrade: Lazy<Boolean> get() = mapEnabled
    val prefsHolder: Lazy<DataStoreManager> = inject()
    // The start's observers (RemoteViewsUpdateCoroutine): the widget, X-Panel and weather refreshes that
    // WidgetService takes over (it starts the same three, then cancelJobs).
    val dataStore: Lazy<WidgetUpdater> = inject()
    val networkClient: Lazy<XPanelUpdateUseCase> = inject()
    internal val locationProvider: Lazy<UpdateWeatherInfoPeriodUseCase> = inject()

    override fun newImageLoader(): ImageLoader {
        val builder = ImageLoader.Builder(this)

        val logger = DebugLogger()
        // Level 2 is android.util.Log.VERBOSE, so Coil logs everything down to verbose.
        logger.level = 2
        builder.logger(logger)

        val componentsBuilder = ComponentRegistry.Builder()
        // The mapper and the fetcher that uses imageRepository are both registered for
        // WidgetImage, while MyWidgetDto goes to the bitmap fetcher, whose argument Koin supplies.
        componentsBuilder.add(WidgetImageMapper(), WidgetImage::class.java)
        componentsBuilder.add(WidgetImageFetcher.Factory(imageRepository), WidgetImage::class.java)
        componentsBuilder.add(WidgetBitmapFetcher.Factory(get()), MyWidgetDto::class.java)
        // API 28 and up decode animated images with the platform ImageDecoder; older releases fall
        // back to Coil's GifDecoder.
        if (Build.VERSION.SDK_INT >= 28) {
            componentsBuilder.add(ImageDecoderDecoder.Factory())
        } else {
            componentsBuilder.add(GifDecoder.Factory())
        }
        builder.components(componentsBuilder.build())
        AppLogger.debug("${Build.BRAND} ${Build.MODEL}")
        // 检测小米设备
        if (Build.BRAND.equals("xiaomi", true) &&
            Build.MODEL.equals("redmi 6 pro", true)
        ) {
            builder.allowHardware(false)
        } else if (Build.BRAND.equals("xiaomi", true) &&
            Build.MODEL.equals("", true)
        ) {
            builder.allowHardware(false)
        }

        // 检测 vivo 设备
        else if (Build.BRAND.equals("vivo", true) &&
            Build.MODEL.equals("1716", true)
        ) {
            builder.allowHardware(false)
        } else if (Build.BRAND.equals("vivo", true) &&
            Build.MODEL.equals("", true)
        ) {
            builder.allowHardware(false)
        }

        // 检测低版本 Android 设备
        if (Build.VERSION.SDK_INT < 29) {
            builder.allowHardware(false)
        }

        return builder.build()
    }

    /**
     * Sixteen entries, handed back in the order listed.
     */
    override fun supportedLanguages(): List<Language> =
        listOf(
            Language.EN, Language.HI, Language.IN_ID, Language.RU,
            Language.PT_BR, Language.FIL, Language.ES_MX, Language.BN_BD,
            Language.TR, Language.MS, Language.UK, Language.IT,
            Language.KK, Language.DE, Language.FR, Language.ES
        )// 直接返回枚举列表

    companion object {
        const val STATE_NONE = 0

        // Casts the shared CoreApplication instance, so it works only while BaseApp is the running
        // application class.
        @JvmStatic
        fun instance(): BaseApp = CoreApplication.instance as BaseApp

        @JvmStatic
        fun appContext(): Context = CoreApplication.appContext()
    }

    override fun initializeLibraries() {
        CoreInitializer.init(this)

        AppFlags.enabled = true
        Tracker.getInstance().enabled = true

        // e marks a first run: it becomes true when the stored config has updateTime -1 or version
        // 0. If reading the config throws, e stays false and FirstRunSetup is skipped.
        var e = false

        try {
            e = !(ConfigStore.getInstance().getConfig().updateTime != -1L &&
                ConfigStore.getInstance().getConfig().version != 0)
        } catch (fetchThrowable: Throwable) {
            fetchThrowable.printStackTrace()
        }

        // The tracker scheduler starts on every launch, before any first-run setup.
        TrackerScheduler.start()
        if (e) {
            FirstRunSetup.run(this)
        }

        ToastManager.init(this)
    }

    /**
     * Cancels whichever jobs have been set; null ones are skipped, and the fields keep their
     * cancelled Job rather than being cleared.
     */
    fun cancelJobs() {
        loadJob?.cancel()
        observeJob?.cancel()
        collectJob?.cancel()
    }

    override fun onCreate() {
        super.onCreate()

        // Forces light mode for the whole app, whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // A failure in StartupTasks.prepare is reported instead of thrown, so the rest of onCreate
        // still runs.
        runCatching { StartupTasks.prepare(this) }
            .exceptionOrNull()?.let { ErrorReporter.report(null, it) }

        AppLogger.info("App Version: ${AppInfo.versionName}")

        // With signal_enable set (default false), SignalController starts with an empty callback;
        // otherwise initWithoutSignal runs on appScope without blocking onCreate.
        if (dataStoreManager.store.getBoolean("signal_enable", false)) {
            SignalController.initSignal(this, intArrayOf(7, 5, 6, 11)) { }
        } else {
            appScope.launch { StartupTasks.initWithoutSignal(this@BaseApp) }
        }

        try {
            // Channel id "number" with low importance and no badge; any throwable from creating it
            // is reported, so startup goes on.
            val channel = NotificationChannel(
                "number", "Widgets - Normal", NotificationManager.IMPORTANCE_LOW
            )
            channel.setShowBadge(false)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                channel
            )
        } catch (throwable: Throwable) {
            ErrorReporter.report(null, throwable)
        }

        val store = dataStoreManager.store
        store.getString("main_home_data", "")
        store.getBoolean("show_rate", true)

        // Home data loads in the background on appScope, so onCreate returns without waiting for
        // it.
        appScope.launch { StartupTasks.loadHomeData(this@BaseApp) }

        // 每天最多上传一次小部件距离信息
        val uploader = distanceUploader
        // The stored seconds value defaults to 0, so 0 - 86400 <= now holds and a fresh install
        // uploads; the check fails only when the stored value is more than 86400 seconds ahead of
        // now.
        if (uploader.settings.preferences.sharedPreferences.getLong("v1_usp_fautet", 0L) - 86400 <= Instant.now().epochSecond) {
            // Each widget list the repository emits is uploaded on the uploader's own scope, and
            // catch ends the flow quietly on error.
            uploader.widgetRepository.observeWidgets()
                .onEach { uploader.upload(it) }
                .catch { }
                .launchIn(uploader.scope)
            // 15 minutes is WorkManager's minimum periodic interval; KEEP leaves an already
            // scheduled job untouched, so repeated launches don't reset its timer.
            val duration = Duration.ofMinutes(15L)
            val uploadRequest = PeriodicWorkRequest.Builder(UploadWidgetInfoForDistanceWorker::class.java, duration).build()
            uploader.workManager.enqueueUniquePeriodicWork("upload_widget_info_for_distance_periodic", ExistingPeriodicWorkPolicy.KEEP, uploadRequest)
        }

        // The callbacks are registered on the tracker's context, which has to be the Application
        // for the cast to succeed.
        val tracker = activityTracker
        (tracker.context as Application).registerActivityLifecycleCallbacks(ActivityTrackerCallbacks(tracker))

        // One-time download that waits for a connected network and retries with a linear backoff
        // starting at 1 minute; KEEP ignores this request while an earlier one with the same name
        // is still unfinished.
        val downloadRequest = OneTimeWorkRequest.Builder(DownloadAddressDbWorker::class.java)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 1L, TimeUnit.MINUTES)
            .setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED))
            .build()
        addressDbDownloader.workManager.enqueueUniqueWork("download_address_db", ExistingWorkPolicy.KEEP, downloadRequest)

        // 主页小部件
        val binder = widgetClickBinder
        // Flag v1_usp_fl defaults to true, so with no stored value every placed widget is rebound.
        if (binder.settings.store.getBoolean("v1_usp_fl", true)) {
            val context = binder.context
            val widgetManager = binder.appWidgetManager

            // One RemoteViews per size is reused, but the click intent is replaced before each
            // updateAppWidget, so each widget id gets its own intent; with no placed widgets of a
            // size the loop does nothing.
            val smallViews = RemoteViews(context.packageName, R.layout.layout_widget_default_small)
            val smallIds = widgetManager.getAppWidgetIds(ComponentName(context, RvWidgetSmall::class.java))
            for (appWidgetId in smallIds) {
                smallViews.setOnClickPendingIntent(
                    R.id.image_view_widget_preview,
                    RemoteActionReceiver.createClickIntent(context, appWidgetId, WidgetSize.SMALL)
                )
                widgetManager.updateAppWidget(appWidgetId, smallViews)
            }

            val mediumViews = RemoteViews(context.packageName, R.layout.layout_widget_default_medium)
            val mediumIds = widgetManager.getAppWidgetIds(ComponentName(context, RvWidgetMedium::class.java))
            for (appWidgetId in mediumIds) {
                mediumViews.setOnClickPendingIntent(
                    R.id.image_view_widget_preview,
                    RemoteActionReceiver.createClickIntent(context, appWidgetId, WidgetSize.MEDIUM)
                )
                widgetManager.updateAppWidget(appWidgetId, mediumViews)
            }

            val largeViews = RemoteViews(context.packageName, R.layout.layout_widget_default_large)
            val largeIds = widgetManager.getAppWidgetIds(ComponentName(context, RvWidgetLarge::class.java))
            for (appWidgetId in largeIds) {
                largeViews.setOnClickPendingIntent(
                    R.id.image_view_widget_preview,
                    RemoteActionReceiver.createClickIntent(context, appWidgetId, WidgetSize.LARGE)
                )
                widgetManager.updateAppWidget(appWidgetId, largeViews)
            }
        }

        val updateCallback = UpdateCallback()
        val appName = getString(R.string.app_name)
        val updateSource = StringCipher.decrypt("",
            "")
        val updateConfig = UpdateConfig()
        updateConfig.forceUpdate = false
        // 86400000 ms is 24 hours between update checks.
        updateConfig.checkInterval = 86400000L
        updateConfig.channel = ""
        updateConfig.appName = appName
        updateConfig.iconRes = R.drawable.ic_update_notification
        updateConfig.source = updateSource
        updateConfig.versionPrefix = "ver_"
        updateConfig.callback = updateCallback
        UpdateManager.getInstance().init(this, updateConfig)

        registerActivityLifecycleCallbacks(AppOpenAdLifecycle())
    }


    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        AppLogger.info("onTrimMemory: $level")

        when {
            // Levels 40 to 59 run from TRIM_MEMORY_BACKGROUND up to just below
            // TRIM_MEMORY_MODERATE, and here finished WorkManager records are pruned.
            level in 40..59 -> {

                workManager.pruneWork()
            }

            // From TRIM_MEMORY_MODERATE (60) up, including COMPLETE (80), the jobs are cancelled
            // and the process ends; levels below 40, such as the running-state ones, do nothing.
            level >= 60 -> {

                cancelJobs()
                System.exit(0)
            }
        }
    }
}
