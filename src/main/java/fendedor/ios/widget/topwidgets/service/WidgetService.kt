/*
 * Runs a started, unbound foreground service that keeps widget and weather updates going. onCreate
 * launches three long-lived observers on an injected coroutine scope and keeps their jobs. Each
 * start request puts the service in the foreground with a silent notification. Under heavy memory
 * pressure, onTrimMemory cancels those jobs, stops the service and exits the process. The app's
 * locale is applied at attach time and again on every configuration change.
 */
package fendedor.ios.widget.topwidgets.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.vivo.ErrorLogger
import app.weather.UpdateWeatherInfoPeriodUseCase
import app.widget.domain.WidgetUpdater
import app.widget.domain.XPanelUpdateUseCase
import clock.ClockSource
import fendedor.ios.widget.topwidgets.BaseApp
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingActivity
import foreground.CodeFieldCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import locale.LocaleKeys
import logging.AppLogger
import org.koin.android.ext.android.inject

class WidgetService : Service() {
    /**
     * Go by the declared types here, not the names. Each dependency is resolved by Koin the first
     * time it is used.
     */
    private val repositoryLazy: WidgetUpdater by inject()
    private val preferencesLazy: XPanelUpdateUseCase by inject()
    private val widgetUpdaterLazy: UpdateWeatherInfoPeriodUseCase by inject()
    private val notifierLazy: ClockSource by inject()
    private val contextLazy: Context by inject()
    private val  repository: CoroutineScope by inject()

    /**
     * These jobs are kept only so that onTrimMemory can cancel them. They stay null until the
     * coroutine in onCreate has assigned them.
     */
    private var repositoryJob: Job? = null
    private var preferencesJob: Job? = null
    private var widgetUpdateJob: Job? = null


    object ServiceStarter {

        fun start(activity: LoadingActivity) {
            val intent = Intent(activity, WidgetService::class.java)
            try {
                // On Android 8 and later, a service started this way must call startForeground
                // soon after. Any failure to start is logged and not rethrown.
                ContextCompat.startForegroundService(activity, intent)
            } catch (t: Throwable) {
                ErrorLogger.logError(null, t)
            }
        }
    }

    private fun createNotification(): Notification {

        val channelId = "number"

        val style = NotificationCompat.BigTextStyle().bigText(
            getString(
                R.string.notification_content,
                getString(R.string.app_name)
            )
        )

        val builder = NotificationCompat.Builder(this, channelId).apply {
            // A tap on the notification opens the app's launch activity. Android 12 and later
            // require FLAG_IMMUTABLE or FLAG_MUTABLE on a PendingIntent.
            setContentIntent(PendingIntent.getActivity(
                this@WidgetService, 0,
                packageManager.getLaunchIntentForPackage(packageName),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            ))
            setSmallIcon(R.drawable.transparent_icon)
            setSilent(true)
            setContentText(
                getString(
                    R.string.notification_content,
                    getString(R.string.app_name)
                )
            )
            setStyle(style)
            setOngoing(false)
        }

        return builder.build()
    }

    override fun attachBaseContext(newBase: Context?) {
        // The locale is applied to the incoming context before it becomes the base, and then again
        // to the service itself.
        super.attachBaseContext(newBase?.run { LocaleKeys.applyLocale(this) })
        LocaleKeys.applyLocale(this)
    }

    private fun startForegroundCompat() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                CodeFieldCallbacks.startForeground(this, createNotification())
            } else {
                // Both branches build a fresh notification on every call. A throw here is only
                // logged, so the caller never sees it.
                startForeground(10010, createNotification())
            }
        } catch (t: Throwable) {
            ErrorLogger.logError(null, t)
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        AppLogger.logInfo("onBind: Intent($intent)")
        // Returning null means clients cannot bind; the service only runs when started.
        return null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleKeys.applyLocale(this)
    }

    override fun onCreate() {
        super.onCreate()
        AppLogger.logInfo("onCreate")

        // The three jobs are assigned in this order inside the coroutine, and only then does the
        // application cancel its own jobs.
        repository.launch {
            repositoryJob = repositoryLazy.observeState()
            preferencesJob = preferencesLazy.observeUpdates()
            widgetUpdateJob = widgetUpdaterLazy.refreshFlow()
            (this@WidgetService.application as BaseApp).cancelJobs()
        }
    }

    override fun onDestroy() {
        AppLogger.logInfo("onDestroy")
        super.onDestroy()
    }

    override fun onStart(intent: Intent?, startId: Int) {
        AppLogger.logInfo("onStart intent: $intent, startId: $startId")
        startForegroundCompat()
        super.onStart(intent, startId)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.logInfo("onStartCommand intent: $intent, flags: $flags, startId: $startId")
        (this.application as BaseApp).cancelJobs()
        startForegroundCompat()
        // The default onStartCommand calls onStart, so startForegroundCompat runs twice for each
        // start. It also returns the framework's default sticky restart mode.
        return super.onStartCommand(intent, flags, startId)
    }

    // Moderate pressure frees memory; severe pressure stops the jobs and ends the process.
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Worked levels: BACKGROUND (40) takes the first branch, while MODERATE (60) and COMPLETE
        // (80) take the second. UI_HIDDEN (20) and the RUNNING_* levels match neither branch, so
        // they do nothing.
        when (level) {

            in ComponentCallbacks2.TRIM_MEMORY_BACKGROUND until ComponentCallbacks2.TRIM_MEMORY_MODERATE ->
                notifierLazy.releaseMemory()

            in ComponentCallbacks2.TRIM_MEMORY_MODERATE..Int.MAX_VALUE -> {
                // The safe calls skip any job whose coroutine has not yet run in onCreate.
                repositoryJob?.cancel(null)
                preferencesJob?.cancel(null)
                widgetUpdateJob?.cancel(null)
                stopSelf()
                // This ends the whole process, not just this service.
                System.exit(DEFAULT_FLAG)
            }
        }
    }

    companion object {
        /**
         * Used as the exit status passed to System.exit.
         */
        const val DEFAULT_FLAG = 0
    }
}
