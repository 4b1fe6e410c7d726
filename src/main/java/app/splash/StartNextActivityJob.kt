/*
 * Turns each arrival of the loading activity at the resumed state into a navigation decision. run
 * waits out the optional delay, then collects a callback flow of resume signals with LaunchRouter.
 * LaunchRouter first checks the v1_usp_fl preference: while it is true, it opens WelcomeActivity
 * with any share code and stops. Otherwise it may show a full-screen ad, which is done at most
 * once per activity through its adShown flag. routeLaunch then reads the intent's data, launch
 * type and widget extras to open MainActivity2, PickerActivity or MapActivity, and in all but one
 * branch finishes the loading activity.
 */
package app.splash

import adstore.AdStore
import ad.full.LaunchSource
import ad.full.LoadResult
import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.PackageManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import fendedor.ios.widget.topwidgets.BaseApp
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import fendedor.ios.widget.topwidgets.receiver.callback.RemoteActionReceiver.LaunchType
import fendedor.ios.widget.topwidgets.ui.activity.WelcomeActivity
import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingActivity
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import fendedor.ios.widget.topwidgets.ui.activity.map.MapActivity
import fendedor.ios.widget.topwidgets.ui.activity.picker.PickerActivity
import dto.JsonConfig
import dto.WidgetExtraData
import widget.enumeration.WidgetSize
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import logging.AppLogger
import org.koin.android.ext.android.inject
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.time.Duration

/**
 * Waits for the optional start delay, then routes the user to the next screen
 * whenever the loading activity reaches the resumed state.
 */
class StartNextActivityJob(
    private val startDelay: Duration?,
    private val activity: LoadingActivity,
) {

    /**
     * Collector for the resume signals that reads and writes state held by the activity it wraps
     * (settings, intent, adShown), so repeated signals see the same ad flag.
     */
    class LaunchRouter(
        private val activity: LoadingActivity
    ) : FlowCollector<Unit> {
        /**
         * Runs once per resume signal; the Unit value carries no data, so the decision rests only
         * on the activity's preferences, flag and intent.
         */
        override suspend fun emit(value: Unit) {
            val compiledPattern = """https://share.example/?\?share_code=([A-Za-z0-9]{6})"""
            // Create Pattern object
            val pattern: Pattern = Pattern.compile(compiledPattern)
            // The preference reads as true when unset, so this branch skips both the ad and
            // routeLaunch; the return below keeps the rest of emit from running.
            if (activity.settings.prefs.getBoolean("v1_usp_fl", true)) {
                AppLogger.log("data: ${activity.intent.dataString}")
                val uri = activity.intent.dataString

                var code: String? = null

                if (uri != null) {
                    // Create matcher object
                    val matcher: Matcher = pattern.matcher(uri)
                    // find(0) resets the matcher and searches from the start of the data string.
                    if (matcher.find(0)) {
                        // group(1) returns the captured six-character code, so the extra holds
                        // just that code.
                        code = matcher.group(1)
                    }
                }
                AppLogger.log("matchResult: $code")

                val intent = Intent(activity, WelcomeActivity::class.java)
                // The extra is added only when a code was captured, so WelcomeActivity sees it
                // absent rather than null otherwise.
                if (code != null) {
                    intent.putExtra("extra_deeplink", code)
                }
                activity.startActivity(intent)
                activity.finish()
                return
            }

            // adShown takes the result of showAd, so when there is no ad manager or the first
            // emission is false, a later resume tries again.
            if (!activity.adShown) {
                val manager = AdStore.fullAdManager
                // first() suspends until showAd emits once and throws if that flow completes
                // without emitting.
                activity.adShown = manager != null &&
                    manager.showAd(50L, LaunchSource.Splash, activity).first()
                if (activity.adShown) {
                    // Wait for the splash ad to close, then drop the used ad manager
                    val adState = AdStore.fullAdManager?.state
                    // firstOrNull suspends until a Closed state arrives, so routing waits for the
                    // ad to close; if the flow ends without one, the manager is kept.
                    if (adState != null && adState.firstOrNull { it is LoadResult.Closed } != null) {
                        AdStore.fullAdManager = null
                    }
                }
            }

            // Reached only when the preference is false, after any ad attempt.
            routeLaunch()
        }

        private suspend fun routeLaunch() {
            // A share link outranks every launch type extra; a link with the prefix but no valid
            // code still opens MainActivity2 without a deep link.
            val uri = activity.intent.dataString

            // Handle share link intent
            if (uri != null && uri.startsWith("https://share.example")) {
                AppLogger.log("data: ${activity.intent.dataString}")

                // Same pattern as the first-launch branch, and group(1) again yields the captured
                // code.
                val pattern = Pattern.compile("""https://share.example/?\?share_code=([A-Za-z0-9]{6})""")
                val matcher = pattern.matcher(uri)

                var code: String? = null
                if (matcher.find(0)) {
                    code = matcher.group(1)
                }

                AppLogger.log("matchResult: $code")

                if(code!=null){
                    MainActivity2.startWithDeepLink(activity, code)
                } else{
                    MainActivity2.start(activity)
                }
                activity.finish()
                return
            }

            // -1 marks a missing widget id; it is passed to PickerActivity and used as the DAO
            // lookup key unchanged.
            val appWidgetId = activity.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
            val launchTypeName = activity.intent.getStringExtra("extra_launch_type")
            // A missing launch type means Normal; a present name must match a LaunchType constant
            // exactly.
            val launchType = launchTypeName?.let { LaunchType.valueOf(it) } ?: LaunchType.Normal

            AppLogger.log("launchType: $launchType")

            when (launchType) {
                LaunchType.Normal -> {
                    MainActivity2.start(activity)
                }
                LaunchType.Create -> {
                    val appWidgetSizeString = activity.intent.getStringExtra("widgetSize")
                    // Falls back to MEDIUM when the extra is absent.
                    val appWidgetSize = appWidgetSizeString?.let { WidgetSize.valueOf(it) } ?: WidgetSize.MEDIUM

                    // putExtra returns the intent itself, so run yields the intent carrying both
                    // extras.
                    activity.startActivity(Intent(activity, PickerActivity::class.java).run {
                        putExtra("appWidgetId", appWidgetId)
                        putExtra("widgetSize", appWidgetSize.name)
                    })
                }
                LaunchType.EditSingle, LaunchType.Preview -> {
                    // Defaults to -1, so without the extra the stored record would have to point
                    // at -1 to pass the checks below.
                    val widgetId = activity.intent.getLongExtra("extra_my_widget_id", -1)
                    val deepLink = activity.intent.getStringExtra("extra_deeplink_route")

                    // Resolved lazily through Koin on the activity.
                    val repo: WidgetRepo by activity.inject()
                    val widget = repo.appWidgetDao().getByAppWidgetId(appWidgetId)
                    val myWidget = repo.myWidgetDao().getById(widgetId)
                    AppLogger.log(deepLink)
                    // The deep link is followed only when the home-screen record is bound to this
                    // widget id and the widget exists and is not deleted; any failed check falls
                    // back to a plain start.
                    if (widget != null && widget.myWidgetId == widgetId && myWidget != null &&
                        !myWidget.deleted && deepLink != null
                    ) {
                        MainActivity2.startWithDeepLink(activity, deepLink = deepLink)
                    } else {
                        MainActivity2.start(activity)
                    }
                }
                LaunchType.EditSession, LaunchType.Distance -> {
                    val widgetId = activity.intent.getLongExtra("extra_my_widget_id", -1)
                    val deepLink = activity.intent.getStringExtra("extra_deeplink_route")

                    val repo: WidgetRepo by activity.inject()
                    val widget = repo.appWidgetDao().getByAppWidgetId(appWidgetId)
                    val myWidget = repo.myWidgetDao().getById(widgetId)

                    // extraData is null when the widget or its stored JSON is missing.
                    val extraData = myWidget?.extraData?.let {
                        JsonConfig.json.decodeFromString(WidgetExtraData.serializer(), it)
                    }
                    // Only distance widgets are handled here; others stay on this screen
                    if (myWidget == null || extraData !is WidgetExtraData.DistanceExtraData) {
                        return
                    }
                    val location = extraData.friend

                    // Same binding and deletion checks as the EditSingle branch, applied before
                    // the map decision.
                    if (widget != null && widget.myWidgetId == widgetId && !myWidget.deleted && deepLink != null) {
                        // Reads the current value of the application's mapEnabled state; the cast
                        // requires the application to be a BaseApp.
                        val mapEnabled = (activity.applicationContext as BaseApp).mapEnabled.value
                        // The map opens only with the map enabled, coarse location granted and a
                        // friend id above zero; otherwise the deep link opens the main screen.
                        if (mapEnabled &&
                            activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ==
                            PackageManager.PERMISSION_GRANTED &&
                            location != null && (location.id ?: 0) > 0
                        ) {
                            // MapActivity receives the widget's size, style and type names, both
                            // ids and the deep link.
                            val intent = Intent(activity, MapActivity::class.java)
                            intent.putExtra("widgetSize", myWidget.size.name)
                            intent.putExtra("extra_widget_style", myWidget.style)
                            intent.putExtra("extra_widget_type", myWidget.type.name)
                            intent.putExtra("extra_my_widget_id", widgetId)
                            intent.putExtra("appWidgetId", appWidgetId)
                            intent.putExtra("extra_deeplink_route", deepLink)
                            activity.startActivity(intent)
                        } else {
                            MainActivity2.startWithDeepLink(activity, deepLink = deepLink)
                        }
                    } else {
                        MainActivity2.start(activity)
                    }
                }
                LaunchType.ExtraData -> {
                    // Scrolling is only requested when the extra is present and true; without a
                    // deep link the flag is ignored.
                    val needFullScroll = activity.intent.getBooleanExtra("shouldScrollToBottom",false)
                    val deepLink = activity.intent.getStringExtra("extra_deeplink_route")

                    if(needFullScroll && deepLink!=null){
                        MainActivity2.startWithDeepLink(activity, deepLink = deepLink)
                    } else {
                        MainActivity2.start(activity)
                    }

                }
                else -> {
                }
            }
            // Reached by every branch except the early return for non-distance widgets, including
            // the empty else branch.
            activity.finish()
        }
    }

    /**
     * A null startDelay starts observing at once; the delay is applied only once, not per resume.
     */
    suspend fun run() {
        startDelay?.let { delay(it) }
        // repeatOnLifecycle sends Unit each time the activity enters RESUMED and only returns once
        // the lifecycle is destroyed, while awaitClose keeps the producer open until collection is
        // cancelled.
        callbackFlow {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                send(Unit)
            }
            awaitClose { }
        }.collect(LaunchRouter(activity))
    }
}
