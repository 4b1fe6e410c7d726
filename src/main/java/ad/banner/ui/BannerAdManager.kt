/*
 * Manages one banner slot for a placement. It checks the remote flag and the subscription status,
 * then turns the loader's AdState events into the LoadState exposed by adStateFlow. reloadAd tears
 * down the previous banner with clearBanner, creates a fresh BannerAdInstance and collects
 * loadBannerFlow in the injected scope. resumeBanner either resumes the current view or reloads. A
 * click sets AdFlags.adsRemoved, which makes the next resumeBanner call reload instead of resume.
 */
package ad.banner.ui

import ads.banner.AdHandle
import ads.banner.BannerAdInstance
import adsdk.banner.BannerAdView
import ads.state.AdFlags
import ads.state.AdState
import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import analytics.Analytics
import app.billing.BillingRepo
import config.FeatureFlags
import app.storage.UspPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.time.OffsetDateTime

class BannerAdManager(internal val placement: Placement): KoinComponent {

    internal val subscription: BillingRepo by inject()
    private val scope: CoroutineScope by inject()
    private val adRepository: UspPrefs by inject()
    internal val remoteConfig = FeatureFlags.config

    /**
     * Evaluated once on first use, so a later config change does not affect an existing manager;
     * each placement reads its own key.
     */
    private val bannerEnabled by lazy {
        when (placement) {
            Placement.HOME -> remoteConfig.getBoolean(REMOTE_CONFIG_ENABLE_HOME_BANNER, true)
            Placement.THEME_SETUP -> remoteConfig.getBoolean(REMOTE_CONFIG_ENABLE_THEME_SETUP_BANNER, true)
            Placement.FAQ -> remoteConfig.getBoolean(REMOTE_CONFIG_ENABLE_FAQ_BANNER, true)
        }
    }

    private val adState = MutableStateFlow<LoadState>(LoadState.Init)
    val adStateFlow = adState.asStateFlow()

    @SuppressLint("StaticFieldLeak")
    var bannerAd: BannerAdInstance? = null

    /**
     * Cancelled by clearBanner and replaced on each reloadAd, so only the latest load collection
     * is held here.
     */
    private var reloadJob: Job? = null
    private var stateLogJob: Job? = null
    init {
        // This logger runs in the injected scope until clearBanner cancels it; reloadAd starts it
        // again.
        stateLogJob = adState
            .onEach { Log.d(TAG, "AdState: $it") }
            .flowOn(Dispatchers.IO)
            .launchIn(scope)
    }

    /**
     * Resets the state to Init before touching the view, so observers stop using the old view; for
     * a loaded banner, every child of its parent ViewGroup is removed, not just the banner.
     */
    fun clearBanner(activity: Activity) {
        reloadJob?.cancel()
        adState.value.let {
            adState.value = LoadState.Init

            if (it is LoadState.LoadSuccess) {
                it.view.parent?.let { viewParent ->
                    if (viewParent is ViewGroup) {
                        viewParent.removeAllViews()
                    }
                }
            }
        }
        bannerAd?.run {
            primary?.destroy(activity)
            // Primary and fallback may be the same object, and this check keeps it from being
            // destroyed twice.
            if (this.fallback != null && this.primary != this.fallback) {
                fallback!!.destroy(activity)
            }

            this.listener = null
            this.callback = null

        }
        bannerAd = null
        stateLogJob?.cancel()
    }

    /**
     * The handle must be null or a BannerAdInstance, otherwise the cast throws. Each collection
     * creates a new BannerAdView and stores it as the instance's primary, and the loader sends its
     * results through the callbackFlow's producer scope.
     */
    fun loadBannerFlow(
        handle: AdHandle?,
        activity: Activity,
        placement: String?
    ): Flow<AdState> {
        val instance = handle as BannerAdInstance?
        return callbackFlow {
            val view = BannerAdView().also { instance?.primary = it }
            BannerAdLoader(this@BannerAdManager, activity, view).run { loadAdFlow() }
        }.flowOn(Dispatchers.IO)
    }

    fun reloadAd(activity: Activity, placement: String?) {
        if (!bannerEnabled) return
        if (subscription.vipFlow.value) return

        // Prevents a second load while one is running; Loading is set by the onStart below once
        // collection begins.
        if (adStateFlow.value == LoadState.Loading) return

        // clearBanner also cancels the state logger, which is why the logger is launched again
        // right after.
        clearBanner(activity)
        reloadJob?.cancel()
        stateLogJob = adState
            .onEach { Log.d(TAG, "AdState: $it") }
            .flowOn(Dispatchers.IO)
            .launchIn(scope)

        val instance = BannerAdInstance()
        bannerAd = instance
        reloadJob = scope.launch(Dispatchers.IO) {
            bannerAd?.run {
                // onStart emits Loading ahead of the loader's own events, so the state becomes
                // Loading as soon as collection starts.
                loadBannerFlow(this, activity, null)
                    .onStart { emit(AdState.Loading) }
                    .collect { adResult ->
                    Log.d(TAG, "adResult: ${adResult::class.java.canonicalName}")
                    when (adResult) {
                        is AdState.Loading -> {
                            adState.value = LoadState.Loading
                        }

                        is AdState.ShowRequest -> {
                            OffsetDateTime.now()
                        }

                        is AdState.ShowingAd.BannerAd -> {
                            adState.value = LoadState.LoadSuccess(adResult.view)
                        }

                        is AdState.LoadFailed -> {
                            adState.value = LoadState.LoadFailed(adResult.message)
                        }

                        is AdState.OnAdClicked -> {
                            // After a click, this flag makes the next resumeBanner reload the
                            // banner and log ad_banner_back.
                            Analytics.logEvent("ad_banner_click", null)
                            AdFlags.adsRemoved = true
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "BannerAdManager"
        private const val REMOTE_CONFIG_ENABLE_HOME_BANNER = "ad_enable_home_banner"
        private const val REMOTE_CONFIG_ENABLE_THEME_SETUP_BANNER = "ad_enable_theme_setup_banner"
        private const val REMOTE_CONFIG_ENABLE_FAQ_BANNER = "ad_enable_faq_banner"

        /**
         * Resumes the existing view only when the banner was neither clicked nor failed; otherwise
         * it clears the click flag, logs the return and reloads.
         */
        fun resumeBanner(manager: BannerAdManager, activity: Activity) {
            if (!manager.bannerEnabled) return
            if (manager.subscription.vipFlow.value) return

            if (!AdFlags.adsRemoved && manager.adStateFlow.value !is LoadState.LoadFailed) {
                manager.bannerAd?.primary?.resume()
            } else {
                if (AdFlags.adsRemoved) {
                    AdFlags.adsRemoved = false
                    Analytics.logEvent("ad_banner_back", null)
                }
                manager.reloadAd(activity, null)

            }
        }
    }
}
