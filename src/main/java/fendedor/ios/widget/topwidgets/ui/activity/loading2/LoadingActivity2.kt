/*
 * Splash screen that decides whether the splash-ad path applies, then either runs a short progress
 * sequence or wires ad and loading event streams, and finally forwards to MainActivity2 with the
 * launch intent's data URI. onCreate checks, in order, whether ads are disabled, VIP status from
 * billingRepo, the remote splash flag and network availability, and any negative result takes the
 * plain path. The activity registers itself as SplashHostApi.instance so host calls such as
 * goToNextPage reach it, and clears that in onDestroy. isSplashFullAdImpression is kept in the
 * state bundle so a recreated activity can skip straight to the main screen.
 */
package fendedor.ios.widget.topwidgets.ui.activity.loading2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import adconfig.isAdDisabled
import ads.close2
import analytics.Analytics as EventLogger
import app.AppFlags
import app.billing.BillingRepo
import config.ConfigRepository
import event.TextEvent
import flutter.FlutterApiHolder
import flutter.SplashHostApi
import logging.AppLogger as Logger
import navigation.close
import splash.ProgressEvent
import systembars.applyWindowStyle
import theme.AppSurface
import usecase.IsNetworkAvailableUseCase
import userdata.UserDataRepository
import fendedor.ios.widget.topwidgets.R

@AndroidEntryPoint
class LoadingActivity2 : Hilt_LoadingActivity2(), SplashHostApi {
    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Waits 200 ms, posts the loading text and full progress to the view model, then waits
         * 1000 ms, so the plain path shows the screen for about 1.2 s before the caller continues;
         * cancelling the calling scope stops it at either delay.
         */
        suspend fun runSplashSequence(activity: LoadingActivity2) {
            delay(200)
            activity.viewModel.onEvent(TextEvent(R.string.loading_text, 1))
            activity.viewModel.onEvent(ProgressEvent(1f)) // 100%
            delay(1000)
        }
    }

    val viewModel: SplashViewModel by viewModels()

    @Inject
    lateinit var userDataRepo: UserDataRepository

    @Inject
    lateinit var configRepo: ConfigRepository

    @Inject
    lateinit var billingRepo: BillingRepo

    @Inject
    lateinit var isNetworkAvailableUseCase: IsNetworkAvailableUseCase

    /**
     * Becomes true when a value passes through the ad pipeline below; saved in onSaveInstanceState
     * and read back in onCreate and onRestoreInstanceState.
     */
    var isSplashFullAdImpression: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventLogger.logEvent("loading_show", null)
        // A restored bundle with the flag set forwards at once and returns before any other setup,
        // so in that case SplashHostApi.instance, the Flutter notification and setContent are all
        // skipped.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isSplashFullAdImpression")) {
            openMainWithDeepLink()
            return
        }
        val adDisabled = isAdDisabled(this)

        val showSplashAd: Boolean
        if (adDisabled) {
            Logger.tag("Splash")
            Logger.debug("ad is disabled")
            showSplashAd = false
        } else {
            userDataRepo
            if (billingRepo.vipFlow.value) {
                Logger.tag("Splash")
                Logger.debug("current user is vip, no need to load splash ad")
                showSplashAd = false
            } else {
                // With AppFlags enabled the repository decides; otherwise the raw remote string is
                // used, where only a missing value gives true and any string other than "true"
                // (ignoring case) gives false, e.g. "yes" gives false.
                val splashEnabled = if (AppFlags.isEnabled()) {
                    configRepo.isSplashAdEnabled()
                } else {
                    // Remote value, falling back to true when missing or unparsable
                    configRepo.dataSource.getString(ConfigRepository.KEY_SPLASH_AD)?.let { raw ->
                        runCatching { raw.toBoolean() }
                            .onFailure {
                                Logger.tag("ConfigDataSource")
                                Logger.error(it)
                            }
                            .getOrNull()
                    } ?: true
                }
                if (!splashEnabled) {
                    Logger.tag("Splash")
                    Logger.debug("SplashAd is disabled")
                    showSplashAd = false
                } else if (isNetworkAvailableUseCase.isAvailable()) {
                    showSplashAd = true
                } else {
                    Logger.tag("Splash")
                    Logger.debug("network ad is disabled")
                    showSplashAd = false
                }
            }
        }
        if (!showSplashAd) {
            // Runs in lifecycleScope, so destroying the activity during either delay cancels it
            // before navigation.
            lifecycleScope.launch {
                Logger.tag("Splash")
                Logger.warn("splash ad is not available")
                runSplashSequence(this@LoadingActivity2)
                openMainWithDeepLink()
            }
        } else {
            close2(this)

            // Neither flow replays, and each buffers at most two values, dropping the oldest when
            // a third arrives with slow collectors.
            val adEvents = MutableSharedFlow<Any>(0, 2, BufferOverflow.DROP_OLDEST)
            val loadingEvents = MutableSharedFlow<Any>(0, 2, BufferOverflow.DROP_OLDEST)

            val progressEvents = loadingEvents.filterIsInstance<ProgressEvent>()
            // Forwards only ProgressEvent values from loadingEvents to the view model until the
            // job is cancelled.
            val loadingJob = flow { emitAll(progressEvents) }
                .onEach { viewModel.onEvent(it) }
                .launchIn(lifecycleScope)

            // Only the first ad event counts: it cancels the progress forwarding, then every
            // loadingEvents value is collected and each one sets isSplashFullAdImpression.
            adEvents.take(1)
                .transformLatest { _ ->
                    loadingJob.cancel()
                    emitAll(loadingEvents)
                }
                .onEach { isSplashFullAdImpression = true }
                .launchIn(lifecycleScope)
        }

        // Set before the Flutter notification so host callbacks can reach this instance.
        SplashHostApi.instance = this
        val api = FlutterApiHolder.api
        if (api != null) {
            // The second argument tells the host whether the activity is being recreated from
            // saved state.
            api.notifyCreate(AppFlags.state, savedInstanceState != null) { }
        } else {
            Logger.tag("Splash2")
            Logger.warn("FlutterApi is null")
        }
        applyWindowStyle(this)
        enableEdgeToEdge()

        setContent {
            AppSurface {
                LoadingScreen(viewModel)
            }
        }
    }

    override fun goToNextPage() {
        Logger.tag("Splash2")
        Logger.debug("goToNextPage")
        // launchWhenStarted holds the navigation until the activity is at least started, so a call
        // made in the background waits until it returns.
        lifecycleScope.launchWhenStarted {
            openMainWithDeepLink()
        }
    }

    override fun showAdThenToNextPage() {
        Logger.tag("Splash2")
        Logger.debug("showAdThenToNextPage")
        // Goes straight to navigation, started with the same deferral as goToNextPage.
        lifecycleScope.launchWhenStarted {
            openMainWithDeepLink()
        }
    }

    override fun showFragment(index: Int, fragment: Fragment) {
        Logger.tag("Splash2")
        Logger.debug("showFragment: index = $index, fragment = ${fragment.javaClass.simpleName}")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Logger.tag("Splash2")
        Logger.debug("onSaveInstanceState: isSplashFullAdImpression = $isSplashFullAdImpression")
        // Written before calling super so the value is in the bundle the framework keeps.
        outState.putBoolean("isSplashFullAdImpression", isSplashFullAdImpression)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        isSplashFullAdImpression = savedInstanceState.getBoolean("isSplashFullAdImpression")
        Logger.tag("Splash2")
        Logger.debug("onRestoreInstanceState: isSplashFullAdImpression = $isSplashFullAdImpression")
    }

    override fun isShowGuideLan() {
        Logger.tag("Splash2")
        Logger.debug("isShowGuideLan")
    }

    /**
     * Copies the intent's dataString onto the MainActivity2 intent only when it is non-null,
     * starts it, then closes this activity; each call logs loading_pass and starts another
     * MainActivity2.
     */
    fun openMainWithDeepLink() {
        EventLogger.logEvent("loading_pass", null)
        val data = intent.dataString
        Logger.tag("MainActivity")
        Logger.debug("startWithDeepLink: $data")
        Intent(this@LoadingActivity2, MainActivity2::class.java).apply {
            if (data != null) {
                setData(Uri.parse(data))
            }
        }.also {
            startActivity(it)
        }
        close(this@LoadingActivity2)
    }

    override fun onResume() {
        super.onResume()
        Logger.tag("Splash2")
        Logger.debug("LoadingActivity2 ON_RESUME")
        val api = FlutterApiHolder.api
        if (api != null) {
            // Mirrors the create notification with the current AppFlags state on every resume.
            api.notifyResume(AppFlags.state) { }
        } else {
            Logger.tag("Splash2")
            Logger.warn("FlutterApi is null")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.tag("Splash2")
        Logger.debug("LoadingActivity2 ON_DESTROY")
        // Cleared so the host no longer reaches this destroyed activity through
        // SplashHostApi.instance.
        SplashHostApi.instance = null
    }
}
