/*
 * Registered as activity lifecycle callbacks, it tracks the current activity and shows both system
 * bars again on every resume. It also asks the open-ad manager to reload whenever MainActivity2
 * resumes. Its init block collects the app lifecycle flow, filtered down to ON_START events by
 * OnStartFlow and OnStartCollector, and logs each time one arrives while the open ad is disabled
 * in the config. Koin supplies the dependencies lazily, but init reads appScope and appSettings,
 * so Koin must already be started when this object is built.
 */
package app.lifecycle

import ad.full.AdType
import ad.full.FullAdManager
import ads.state.AdFlags
import ads.util.isBlockAds
import app.widget.domain.AppLifecycleFlowUseCase
import store.BillingItem
import logging.AppLogger
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle.Event as LifecycleEvent
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class AppOpenAdLifecycle : Application.ActivityLifecycleCallbacks, KoinComponent {
    /**
     * Built on the first MainActivity2 resume, since reloadAd there is its only use.
     */
    private val openAdManager: FullAdManager by lazy { FullAdManager(AdType.OpenAd) }
    private val appScope: CoroutineScope by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<CoroutineScope>()
    }
    private val appSettings: AppLifecycleFlowUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AppLifecycleFlowUseCase>()
    }
    /**
     * Read only inside onEach, so it is resolved on the first ON_START, on Dispatchers.Default.
     */
    private val openAdConfig: BillingItem by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<BillingItem>()
    }

    /**
     * Last started or resumed activity.
     */
    private var currentActivity: Activity? = null

    init {
        // The conflated buffer keeps only the newest pending ON_START if the collector falls
        // behind. flowOn moves the filter, buffer and onEach onto Dispatchers.Default, and
        // launchIn ties the job to appScope's lifetime.
        OnStartFlow(appSettings.flow)
            .buffer(Channel.CONFLATED)
            .onEach {
                if (openAdConfig.isEnableOpenAd.not()) {
                    AppLogger.log("OpenAd is disabled")
                }
            }
            .flowOn(Dispatchers.Default)
            .launchIn(appScope)
    }

    /**
     * Each collect starts a fresh collection of the wrapped flow, passing every event through
     * OnStartCollector.
     */
    class OnStartFlow(private val flow: Flow<LifecycleEvent>) : Flow<LifecycleEvent> {
        override suspend fun collect(collector: FlowCollector<LifecycleEvent>) {
            flow.collect(OnStartCollector(collector))
        }
    }

    // Passes on only ON_START events.
    class OnStartCollector(private val collector: FlowCollector<LifecycleEvent>) :
        FlowCollector<LifecycleEvent> {
        override suspend fun emit(value: LifecycleEvent) {
            if (value == LifecycleEvent.ON_START) {
                collector.emit(value)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {

        currentActivity = activity

        // Both bars are shown on every resume, so a hidden state left by an earlier activity does
        // not carry over.
        val window = activity.window
        val decorView = activity.window.decorView
        val controller = WindowInsetsControllerCompat(window, decorView)
        controller.show(WindowInsetsCompat.Type.statusBars())
        controller.show(WindowInsetsCompat.Type.navigationBars())
        // A full-screen ad's activity lets a swipe show the bars for a while (behavior 2), and gets
        // the default (1) back on pause. For every other activity, the flag is reset to false on
        // each resume.
        if (activity.isBlockAds()) {
            controller.setSystemBarsBehavior(2)
        } else {
            AdFlags.shared.consentGiven = false
        }

        if (activity is MainActivity2) {
            openAdManager.reloadAd(activity, null)
        }
    }



    /**
     * Undoes the resume-time behavior 2 for ad activities. Other activities are left unchanged.
     */
    override fun onActivityPaused(activity: Activity) {
        if (activity.isBlockAds()) {
            val window = activity.window
            val decorView = activity.window.decorView
            val controller = WindowInsetsControllerCompat(window, decorView)
            controller.setSystemBarsBehavior(1)
        }
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    /**
     * Cleared only if it still points to this activity, so a newer activity that started or
     * resumed in the meantime is not dropped.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity == activity) {
            currentActivity = null
        }
    }
}
