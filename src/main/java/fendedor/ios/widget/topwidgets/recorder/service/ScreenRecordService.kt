/*
 * Runs a foreground service that either records the screen or grabs a single screenshot through
 * the shared ScreenCaptureManager, choosing the mode from an int extra on the start intent. Each
 * start builds a notification channel and notification and enters the foreground. It then checks
 * screen state and capture readiness before it launches a recording or installs an image listener.
 * During a recording, TimerHandler ticks once a second on the main looper and pushes the formatted
 * elapsed time to RecorderState, a TimeUpdateTask and the notification. RecorderState.service
 * points at this instance from onCreate until onDestroy.
 */
package fendedor.ios.widget.topwidgets.recorder.service

import access.AccessibilityChecker
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.DisplayMetrics
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.View
import android.view.WindowManager
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import capture.ImageAvailableListener
import capture.RecordSession
import capture.ScreenCaptureManager
import capture.ScreenCaptureManager.RecordConfig
import capture.ScreenCaptureManager.RecordListener
import capture.StartRecordTask
import fendedor.ios.widget.topwidgets.BaseApp
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.recorder.receivers.NotificationClickReceiver
import data.UserDataRepository
import device.BrandChecker
import java.lang.ref.WeakReference
import java.text.NumberFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import locale.LocaleParser
import locale.LocaleWrapper
import record.ForegroundApi29
import record.ForegroundApi30
import record.NotificationTimeUpdater
import record.RecordStartCallback
import record.RecorderState
import record.ServiceDestroyTask
import record.StopRecordTask
import record.TimeUpdateTask
import screenshot.ScreenshotDoneTask
import tasks.StartServiceTask
import threading.ActionRunner
import logging.AppLogger as Logger
import utils.MainExecutor
import utils.ScreenStateUtils
import utils.ScreenUtils

class ScreenRecordService : Service() {
    /**
     * Custom notification layout, built only in mode 0. The timer and the state setters change it
     * in place, then repost the same Notification under id 1001 so the change shows.
     */
    var notificationViews: RemoteViews? = null
    lateinit var notificationManager: NotificationManager
    var notification: Notification? = null
    /**
     * Total paused time in milliseconds. The timer subtracts it from the time since
     * startElapsedMillis, so paused spans do not count toward the shown duration.
     */
    var pausedMillis: Long = 0
    /**
     * Last value the timer computed. While it is 0, the notification text is left unchanged.
     */
    var elapsedSeconds = 0
    var recordSession: RecordSession? = null
    /**
     * Runs on the main looper, so every tick runs on the main thread. It reaches the service only
     * through a weak reference, so a pending message does not keep a destroyed service reachable.
     */
    val timerHandler: TimerHandler = TimerHandler(Looper.getMainLooper()).also {
        it.serviceRef = WeakReference(this)
    }
    /**
     * Start time on the SystemClock.elapsedRealtime clock, which keeps counting through deep
     * sleep. It is -1 until assigned.
     */
    var startElapsedMillis: Long = -1
    var pausedAt: Long = -1
    /**
     * Shared with ScreenCaptureManager when a recording starts, so capture-side stop and error
     * events come back here.
     */
    val captureListener: RecordListener = RecordListenerImpl()

    /**
     * Self-rescheduling one-second ticker. Message 1 starts the loop, and each handled tick posts
     * the next one.
     */
    class TimerHandler(looper: Looper) : Handler(looper) {
        lateinit var serviceRef: WeakReference<ScreenRecordService>

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val service = this.serviceRef.get()
            // The next tick is posted only inside this branch. A collected service or a different
            // message code therefore ends the loop.
            if (msg.what == 1 && service != null) {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // The duration comes from the clock on each tick, not from counting ticks, so a
                // late tick cannot drift the time. For example, a time of 100000 with a start of
                // 20000 and 5000 paused gives 75 seconds.
                val elapsedSeconds = ((elapsedRealtime - service.startElapsedMillis - service.pausedMillis) / 1000L).toInt()
                service.elapsedSeconds = elapsedSeconds
                // Formats digits in the app's chosen language rather than the system locale, so
                // the clock matches the rest of the UI.
                val nf = NumberFormat.getIntegerInstance(LocaleParser.parse(LocaleWrapper.getLanguage(service)))
                // Example: 3725 s gives hours 1, minutes (3725-3600)/60 = 2, seconds 5, which
                // renders as "1:02:05". Below one hour the hours part is omitted, as in "01:15".
                val hours = elapsedSeconds / 3600
                val minutes = (elapsedSeconds - (hours * 3600)) / 60
                val seconds = elapsedSeconds.mod(60)
                val allString = StringBuilder()
                if (hours > 0) {
                    allString.append(nf.format(hours))
                    allString.append(":")
                }
                if (minutes < 10) {
                    // Pads with a localized zero, so the padding uses the same digit set as the
                    // number.
                    allString.append(nf.format(0L))
                }
                allString.append(nf.format(minutes))
                allString.append(":")
                if (seconds < 10) {
                    allString.append(nf.format(0L))
                }
                allString.append(nf.format(seconds))

                val timeString = allString.toString()
                RecorderState.timeText.update(timeString)
                ActionRunner.run(TimeUpdateTask(0, service, timeString))
                // Skips the notification update on the zero-second tick and before a notification
                // has been built.
                if (service.notification != null && service.elapsedSeconds != 0) {
                    service.notificationViews?.setTextViewText(R.id.time_text, timeString)
                    MainExecutor.launch(NotificationTimeUpdater(service, null))
                }
                this.sendEmptyMessageDelayed(1, 1000)
            }
        }
    }

    /**
     * Static entry point, so callers can start recording or check its state without holding the
     * service.
     */
    @SuppressLint("StaticFieldLeak")
    companion object RecordStarter {
        /** Whether a recording runs (the control center's permission screen reads it). */
        val isRecording: Boolean
            get() = ScreenCaptureManager.isRecording

        /**
         * Marks the recorder as starting right away. The service start itself is posted 200 ms
         * later on ActionRunner's handler.
         */
        fun start(context: Context) {
            RecorderState.isStarting = true
            ActionRunner.handler.postDelayed(StartServiceTask(context, 2), 200)
        }
    }

    /**
     * Handed to ImageAvailableListener in screenshot mode, and holds a strong reference to the
     * service.
     */
    class ServiceRef(private val service: ScreenRecordService) {
        /**
         * Writes the bitmap on the IO dispatcher. It posts ScreenshotDoneTask to the main executor
         * only after the write returns, so the done step sees the saved file.
         */
        fun onScreenSuc(bitmap: Bitmap) {
            MainExecutor.launch {
                withContext(Dispatchers.IO) {
                    saveBitmap(bitmap, service)
                }
                MainExecutor.post(ScreenshotDoneTask(service, 1))
            }
        }
    }

    /**
     * Stops asynchronously by posting StopRecordTask; the reason string and notify flag pass
     * through unchanged. The listener below passes notify as false on errors.
     */
    fun sendRecordAction(reason: String, notify: Boolean = true) {
        MainExecutor.post(StopRecordTask(this, reason, notify))
    }

    /**
     * Does nothing until onStartCommand has built a notification. It swaps the title between
     * recording and finished, then reposts on the main executor and ignores any exception from
     * notify.
     */
    fun updateNotificationRecordState(recording: Boolean) {
        if (this.notification == null) {
            return
        }
        notificationViews?.setTextViewText(
            R.id.title_text,
            this.getString(if (recording) R.string.screen_record else R.string.screen_record_finished)
        )
        MainExecutor.launch {
            try {
                notificationManager.notify(1001, notification)
            } catch (unused: Exception) {
            }
        }
    }

    /**
     * Unlike the title update, this reposts synchronously on the calling thread. It hides the stop
     * button with GONE, so the button takes no layout space.
     */
    fun setStopButtonVisible(visible: Boolean) {
        if (this.notification == null) {
            return
        }
        notificationViews?.setViewVisibility(
            R.id.stop_btn,
            if (visible) View.VISIBLE else View.GONE
        )
        try {
            notificationManager.notify(1001, notification)
        } catch (unused: Exception) {
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Registers this instance globally so other components can reach the running service.
     */
    public override fun onCreate() {
        super.onCreate()
        notificationManager =
            this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        RecorderState.service = this
    }

    /**
     * Clears the global reference only if it still points here, so a newer instance that
     * registered meanwhile is left intact. Removing all handler messages ends the timer loop.
     */
    public override fun onDestroy() {
        super.onDestroy()
        if (RecorderState.service == this) {
            RecorderState.service = null
        }
        timerHandler.removeCallbacksAndMessages(null)
        ActionRunner.run(ServiceDestroyTask(this, 0))
    }

    /**
     * A missing extra reads as 0, which means record; 1 means screenshot. A null intent makes the
     * when-subject null, which falls to else and stops the service.
     */
    public override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.getIntExtra("key_media_project_type", 0)) {
            0 -> {
                val sdkInt = Build.VERSION.SDK_INT
                // The channel is created on every start. Creating a channel whose id already
                // exists does not make a second channel.
                val notificationChannel = NotificationChannel(
                    "screen_recode",
                    "Screen Recode",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationChannel.lightColor = Color.BLUE
                notificationChannel.enableVibration(false)
                notificationChannel.vibrationPattern = longArrayOf(0)
                notificationChannel.setSound(null, null)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                notificationManager.createNotificationChannel(notificationChannel)
                val intent2 = Intent(this, NotificationClickReceiver::class.java)
                intent2.action = "fendedor.ios.widget.topwidgets.services.SEREENRECODESERVICE_HOME"
                // Both broadcasts use request code 0, but their actions differ, so Android keeps
                // them as two separate PendingIntents.
                val broadcast = PendingIntent.getBroadcast(
                    this,
                    0,
                    intent2,
                    PendingIntent.FLAG_IMMUTABLE
                )
                val intent3 = Intent(this, NotificationClickReceiver::class.java)
                intent3.action = "fendedor.ios.widget.topwidgets.services.SEREENRECODESERVICE_STOP"
                val broadcast2 = PendingIntent.getBroadcast(
                    this,
                    0,
                    intent3,
                    PendingIntent.FLAG_IMMUTABLE
                )
                val remoteViews = RemoteViews(packageName, R.layout.vg_screen_record_service)
                notificationViews = remoteViews
                remoteViews.setOnClickPendingIntent(R.id.stop_btn, broadcast2)
                notificationViews?.setTextViewText(R.id.title_text, this.getString(R.string.screen_record))
                val builder = NotificationCompat.Builder(applicationContext, "screen_recode")
                builder.setSmallIcon(R.drawable.ic_notification)
                builder.setShowWhen(false)
                builder.setVibrate(longArrayOf(0))
                builder.setSound(null)
                builder.setContentIntent(broadcast)
                builder.setOngoing(true)
                builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                builder.setSilent(true)
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                builder.setGroup("group_screen_recode")
                // The decorated system frame around the custom view is applied only on API 31+ and
                // only when BrandChecker does not match.
                if (!BrandChecker.isTargetBrand() && sdkInt >= 31) {
                    builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                }
                builder.setCustomContentView(notificationViews)
                builder.setCustomBigContentView(notificationViews)
                notification = builder.build()
                // Any failure entering the foreground is swallowed, and setup goes on regardless.
                // The API 30 path is taken only when RECORD_AUDIO is granted.
                runCatching {
                    if (sdkInt >= 30 && AccessibilityChecker.hasPermission(this, "android.permission.RECORD_AUDIO")) {
                        ForegroundApi30.startForeground(this, notification!!)
                    } else if (sdkInt >= 29) {
                        ForegroundApi29.startForeground(this, notification!!)
                    } else {
                        startForeground(1001, notification)
                    }
                }
                // With the screen off, the service stops itself without recording.
                if (!ScreenStateUtils.isScreenOn(this)) {
                    Log.e("ScreenRecord", "onStartCommand ScreenOn?: screen off")
                    this.stopSelf()
                } else if (ScreenCaptureManager.isReady(this)) {
                    // Each setting is read from preferences once into the repository cache. Later
                    // starts reuse the cached value until it is cleared.
                    val repository = UserDataRepository.getInstance()
                    if (repository.resolution == null) {
                        // The default depends on the device: a screen narrower than 1080 px
                        // defaults to "720P", otherwise to "1080P".
                        repository.resolution = repository.prefs.getString(
                            "ps_recorder_resolution",
                            if (ScreenUtils.getScreenWidth(BaseApp.appContext()) < 1080) "720P" else "1080P"
                        )
                    }
                    val resolution = repository.resolution
                        ?: if (ScreenUtils.getScreenWidth(BaseApp.appContext()) < 1080) "720P" else "1080P"
                    // Maps the label to the capture height, for example "1080P" to 1080. Any
                    // unknown label falls back to 480.
                    val height = when (resolution) {
                        "4K" -> 2160
                        "1080P" -> 1080
                        "720P" -> 720
                        "480P" -> 480
                        else -> 480
                    }
                    if (repository.frameRate == null) {
                        repository.frameRate = repository.prefs.getString("ps_recorder_frame_rate", "30 fps")
                    }
                    val frameRateText = repository.frameRate ?: "30 fps"
                    val frameRate = when (frameRateText) {
                        "15 fps" -> 15
                        "30 fps" -> 30
                        "60 fps" -> 60
                        else -> 30
                    }
                    if (repository.bitrate == null) {
                        repository.bitrate = repository.prefs.getString("ps_recorder_bitrate", "6mbps")
                    }
                    val bitrateText = repository.bitrate ?: "6mbps"
                    // An unknown label falls back to the same value as "3mbps".
                    val bitrate = when (bitrateText) {
                        "3mbps" -> 3499200
                        "6mbps" -> 6998400
                        "12mbps" -> 13996800
                        else -> 3499200
                    }
                    if (repository.soundType == null) {
                        repository.soundType = repository.prefs.getInt(0, "pi_screen_record_sound_type")
                    }
                    val soundType = repository.soundType ?: 0
                    // Height, frame rate, bitrate and sound type go into RecordConfig in that
                    // order.
                    val config = RecordConfig(height, frameRate, bitrate, soundType)
                    val listener = this.captureListener
                    val callback = RecordStartCallback(this, 0)
                    // Starts only when a projection exists and no capture is active. The flags are
                    // set before the async launch, so a second start that arrives meanwhile is
                    // logged and ignored.
                    if (ScreenCaptureManager.mediaProjection != null && !ScreenCaptureManager.isActive) {
                        ScreenCaptureManager.isActive = true
                        ScreenCaptureManager.isRecording = true
                        ScreenCaptureManager.recordListener = listener
                        MainExecutor.launch(StartRecordTask(config, callback, null))
                    } else {
                        Logger.log(
                            "ScreenRecordService",
                            "startRecord false " + (ScreenCaptureManager.mediaProjection == null) + " // " + ScreenCaptureManager.isActive
                        )
                    }
                } else {
                    this.stopSelf()
                }
            }
            // Screenshot mode uses a plain text notification with no custom views, so
            // notificationViews is not built in this path.
            1 -> {
                val sdkInt = Build.VERSION.SDK_INT
                val notificationChannel = NotificationChannel(
                    "screen_recode",
                    "Screen Recode",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationChannel.lightColor = Color.BLUE
                notificationChannel.enableVibration(false)
                notificationChannel.vibrationPattern = longArrayOf(0)
                notificationChannel.setSound(null, null)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                notificationManager.createNotificationChannel(notificationChannel)
                val builder = NotificationCompat.Builder(applicationContext, "screen_recode")
                builder.setSmallIcon(R.drawable.ic_notification)
                builder.setContentText(getString(R.string.screen_record))
                builder.setShowWhen(false)
                builder.setVibrate(longArrayOf(0))
                builder.setSound(null)
                val notification = builder.build()
                this.notification = notification
                runCatching {
                    if (sdkInt >= 29) ForegroundApi29.startForeground(this, notification)
                    else startForeground(1001, notification)
                }
                if (ScreenCaptureManager.isReady(this)) {
                    val ref = ServiceRef(this)
                    // Same guard as recording. captureDone is reset and the capture size is taken
                    // from the current screen before the listener is attached, so the first frame
                    // uses these values.
                    if (ScreenCaptureManager.mediaProjection != null && !ScreenCaptureManager.isActive) {
                        ScreenCaptureManager.isActive = true
                        ScreenCaptureManager.captureDone = false
                        val context = BaseApp.appContext()
                        ScreenCaptureManager.densityDpi = context.resources.displayMetrics.densityDpi
                        val size = ScreenUtils.getScreenSize(context)
                        ScreenCaptureManager.width = size[0]
                        ScreenCaptureManager.height = size[1]
                        // Passing a null handler attaches the listener to the calling thread's
                        // looper, the main thread here.
                        ScreenCaptureManager.getImageReader().setOnImageAvailableListener(ImageAvailableListener(ref), null)
                    } else {
                        Logger.log(
                            "ScreenRecordService",
                            "captureImage false " + (ScreenCaptureManager.mediaProjection == null) + " // " + ScreenCaptureManager.isActive
                        )
                    }
                } else {
                    this.stopSelf()
                }
            }
            else -> {
                this.stopSelf()
            }
        }
        // The result of the superclass is returned unchanged for every mode.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Derives smallestScreenWidthDp from the real pixel width, then wraps the result in the app
     * theme and locale. Example: 1080 px at 440 dpi gives 1080*160/440 = 392 after integer
     * division.
     */
    override fun attachBaseContext(context: Context?) {
        val configuration = context?.resources?.configuration
        var ctx = context
        if (configuration != null && context != null) {
            configuration.smallestScreenWidthDp = ScreenUtils.getScreenWidth(context) * 160 / configuration.densityDpi
            val resources = context.resources
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val displayMetrics = DisplayMetrics()
            windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            resources.updateConfiguration(configuration, displayMetrics)
            ctx = context.createConfigurationContext(configuration)
        }
        super.attachBaseContext(LocaleWrapper.wrap(ContextThemeWrapper(ctx, R.style.AppTheme)))
    }

    /**
     * Applies the same width recalculation to each new configuration before passing it on.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        newConfig.smallestScreenWidthDp = ScreenUtils.getScreenWidth(this) * 160 / newConfig.densityDpi
        super.onConfigurationChanged(newConfig)
        val systemService = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        val displayMetrics = DisplayMetrics()
        systemService?.defaultDisplay?.getMetrics(displayMetrics)
        this.resources.updateConfiguration(newConfig, displayMetrics)
        this.createConfigurationContext(newConfig)
        LocaleWrapper.wrap(this)
    }

    /**
     * Both events end in the same stop path with reason "other". An error suppresses the notify
     * flag, and its message is not used.
     */
    private inner class RecordListenerImpl : RecordListener {
        override fun onRecordStop() {
            this@ScreenRecordService.sendRecordAction("other")
        }

        override fun onRecordError(message: String) {
            this@ScreenRecordService.sendRecordAction("other", false)
        }
    }
}
