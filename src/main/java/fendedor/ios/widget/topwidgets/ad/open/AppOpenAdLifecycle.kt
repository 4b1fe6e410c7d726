/*
 * Shows an app-open ad when the app returns to the foreground, unless an AdClickState flag or the
 * current activity rules it out. The activity callbacks keep currentActivity pointing at the
 * latest started or resumed activity. A callbackFlow turns the listener's x callback into Unit
 * emissions. One coroutine in the Koin-provided scope collects them, checks the flags, waits 150
 * ms, then decides from currentActivity's type whether to call showOpenAd. Resuming MainActivity
 * also starts an ad load, and resuming any non-ad activity clears fullScreenAdShowing.
 */
package fendedor.ios.widget.topwidgets.ad.open

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.e_2
import androidx.lifecycle.q_2
import androidx.lifecycle.z_2
import bd.AdLogger
import fendedor.ios.widget.topwidgets.FeedbackActivity
import fendedor.ios.widget.topwidgets.ui.MainActivity
import fendedor.ios.widget.topwidgets.ui.activity.ShortCutTransparentActivity
import fendedor.ios.widget.topwidgets.ui.activity.WelcomeActivity
import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingActivity
import fendedor.ios.widget.topwidgets.ui.activity.picker.PickerActivity
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity
import com.google.android.gms.ads.AdActivity
import com.my.target.common.MyTargetActivity
import ec.ConsentHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import q3.l1_2
import q3.x_2
import r8.AdClickState
import t8.AdManager
import t8.AdPlacement

class AppOpenAdLifecycle : Application.ActivityLifecycleCallbacks, KoinComponent {
    var currentActivity: Activity? = null
    private val adManager = AdManager(AdPlacement.OpenAd)

    /**
     * Resolved from Koin's root scope on first use; init launches on it right away, so Koin must
     * already be started when this class is constructed.
     */
    private val scope: CoroutineScope by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().scopeRegistry.rootScope.get<CoroutineScope>()
    }

    init {
        // Cold flow: the listener exists only while the collector below runs, and awaitClose
        // suspends until that collection is cancelled.
        val appBackgroundFlow: Flow<Unit> = callbackFlow {
            val listener =
                object : e_2 {
                    override fun x(owner: q_2) {
                        trySend(Unit)
                        AdLogger.log("App is in foreground")
                    }

                    override fun q(owner: q_2) {
                        AdLogger.log("App is in background")
                    }
                }
            scope.launch(Dispatchers.Main) {
                z_2.F.C.a(listener)
            }
            awaitClose {
                scope.launch(Dispatchers.Main) {
                    z_2.F.C.a(listener)
                }
            }
        }

        // Flags are checked in order and the first one set drops the emission; only sharing is
        // reset here, so it suppresses exactly one return.
        scope.launch {
            appBackgroundFlow.collect {
                if (AdClickState.widgetAdding) {
                    AdLogger.log("Widget is adding, OpenAd is ignored")
                    return@collect
                }
                if (AdClickState.permissionRequesting) {
                    AdLogger.log("App is requesting permission, OpenAd is ignored")
                    return@collect
                }
                if (AdClickState.bannerClicked) {
                    AdLogger.log("BannerAd is clicked, OpenAd is ignored")
                    return@collect
                }
                if (AdClickState.fullScreenAdShowing) {
                    AdLogger.log("OpenAd is showing, OpenAd is ignored")
                    return@collect
                }
                if (AdClickState.ratingShowing) {
                    AdLogger.log("Rating dialog is(or gonna) showing, OpenAd is ignored")
                    return@collect
                }
                if (AdClickState.rewardLoading) {
                    AdLogger.log("RewardAd is loading, OpenAd is ignored")
                    return@collect
                }
                if (AdClickState.sharing) {
                    AdLogger.log("App is sharing, OpenAd is ignored")
                    AdClickState.sharing = false
                    return@collect
                }

                AdLogger.log("App return to foreground, try show OpenAd delay 150ms")
                // currentActivity is read after the wait, so an activity started or resumed within
                // those 150 ms is the one checked.
                delay(150)
                AdLogger.log(" try show OpenAd now, currentActivity: ${currentActivity?.javaClass?.simpleName}")

                when (val activity: Activity? = currentActivity) {
                    is MainActivity -> {
                        if (!ConsentHelper.hasConsent(activity)) {
                            AdLogger.log("User has not consent, OpenAd is ignored")
                            return@collect
                        }
                        showOpenAd(activity)
                    }

                    is SubscribeActivity -> {
                        // A null extra compares unequal, so the ad is still shown; only INTRO, in
                        // any letter case, skips it.
                        if (activity.intent.getStringExtra("SubscribeActivity")
                                .equals("INTRO", true)) {
                            AdLogger.log("App is first launch, OpenAd is ignored")
                            return@collect
                        }
                        showOpenAd(activity)
                    }

                    is WelcomeActivity,
                    is FeedbackActivity,
                    is LoadingActivity,
                    is ShortCutTransparentActivity,
                    is PickerActivity -> {
                        AdLogger.log("${activity?.javaClass?.simpleName}'s OpenAd is ignored")
                    }

                    else -> {
                        // A null currentActivity also lands here and passes this check, then
                        // showOpenAd returns without showing anything.
                        if (activity is AdActivity || activity is MyTargetActivity) {
                            AdLogger.log("Some FullAd is showing, OpenAd is ignored")
                            return@collect
                        }
                        showOpenAd(activity)
                    }
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    /**
     * Set on start as well as on resume, so currentActivity is updated before onActivityResumed
     * runs.
     */
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        val window = activity.window
        val decorView = activity.window.decorView
        val decorViewController = x_2(decorView)
        val windowInsetsController: l1_2.e_2 = if (Build.VERSION.SDK_INT >= 30) {
            l1_2.d_2(window, decorViewController)
        } else {
            l1_2.c_2(window, decorViewController)
        }
        windowInsetsController.c()
        windowInsetsController.a()
        // Resuming any non-ad activity clears fullScreenAdShowing, which reopens the gate the
        // collector checks before showing an open ad.
        if (activity is AdActivity || activity is MyTargetActivity) {
            windowInsetsController.d()
        } else {
            AdClickState.fullScreenAdShowing = false
        }
        // Only MainActivity resumes start a load, so adManager can have an ad ready for the next
        // foreground return.
        if (activity is MainActivity) {
            adManager.loadAd()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Compared first so that a newer activity already stored by onActivityStarted is not wiped
        // when an older one is destroyed.
        if (currentActivity == activity) currentActivity = null
    }

    private fun showOpenAd(activity: Activity?) {
        activity ?: return
        // showAd runs in a new coroutine in the shared scope, so this returns at once and the
        // collector does not wait for the ad.
        scope.launch {
            adManager.showAd(activity)
        }
    }
}
