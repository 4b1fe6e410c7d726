/*
 * Keeps at most one reward ad per UnlockType and publishes its lifecycle as a StateFlow of
 * LoadState. reloadAd skips the load when reward is disabled, a load is running, or a loaded ad
 * exists. Otherwise it destroys any previous ad and collects loadAdFlow in the injected scope,
 * mapping each AdState to a LoadState. After a failure or a close it cleans up and returns to
 * Init, so a later reloadAd can start again. showAd hands off to RewardAdShowCoroutine only when
 * the current ad reports loaded. rewardAd, reloadJob and rewarded are shared between reloadAd and
 * that collector.
 */
package app.reward

import store.BillingItem
import base.BaseActivity
import Mb.RewardAd
import logging.AppLogger
import analytics.Analytics
import android.annotation.SuppressLint
import android.app.Activity
import androidx.lifecycle.lifecycleScope
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ads.state.AdState
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.storage.UspPrefs

class RewardAdManager(
    internal val widgetType: UnlockType
) : KoinComponent {
    /**
     * The current ad holds the Activity it was loaded with. It is replaced on every reload and set
     * to null after a failure or close.
     */
    @SuppressLint("StaticFieldLeak")
    internal var rewardAd: RewardAd? = null
    /**
     * Moves Init to Loading, then to LoadSuccess, OnAdClicked or OnReward, then OnAdClosed and
     * back to Init. A failed load goes Loading to LoadFailed to Init instead.
     */
    private val adState = MutableStateFlow<LoadState>(LoadState.Init)

    val adStateFlow = adState.asStateFlow()

    private val scope by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<CoroutineScope>() }
    private val settings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BillingItem>() }
    internal val adManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<UspPrefs>() }
    /**
     * Read once on first use from the billing item's source, with true as the default. Later
     * changes to that key are not seen by this manager.
     */
    private val rewardEnabled by lazy {
        when (widgetType) {
            UnlockType.WEATHER -> settings.source.getBoolean("ad_enable_weather_reward", true)
            UnlockType.THEME_SETUP -> settings.source.getBoolean("ad_enable_theme_setup_reward", true)
        }
    }

    init {
        OffsetDateTime.now()
        // Logs state changes on Dispatchers.IO for as long as scope lives. Since adState is a
        // StateFlow, quick successive values may be logged only as the latest.
        adState.onEach {
            AppLogger.tag("RewardAdManager").d("AdState: $it")
        }.flowOn(Dispatchers.IO).launchIn(scope)
    }

    private var reloadJob: Job? = null
    /**
     * Set true only by OnRewarded and reset on Loading or failure, then reported inside
     * OnAdClosed.
     */
    private var rewarded = false

    fun reloadAd(activity: Activity, tag: String?) {
        if (!rewardEnabled) {
            AppLogger.tag("RewardAdManager").d("reward is disabled, ignore")
            return
        }
        if (adStateFlow.value == LoadState.Loading) {
            AppLogger.tag("RewardAdManager").d("ad is loading, ignore")
            return
        }
        // Skips only when the state is LoadSuccess and the ad still reports loaded. OnReward,
        // OnAdClicked or a stale ad fall through to a fresh load.
        if (adStateFlow.value == LoadState.LoadSuccess && rewardAd?.hasLoaded() == true) {
            AppLogger.tag("RewardAdManager").d("ad is loaded, ignore")
            return
        }

        // The old collector is cancelled before its ad is destroyed, so it stops mapping that ad's
        // events into adState.
        reloadJob?.cancel()
        rewardAd?.destroy()
        val ad = RewardAd().also { rewardAd = it }
        reloadJob = loadAdFlow(activity, ad, tag).flowOn(Dispatchers.IO)
            .onStart { emit(AdState.Loading) }
            .onEach {
                when (it) {
                    AdState.Loading -> {
                        AppLogger.tag("RewardAdManager").i("reward ad loading")
                        rewarded = false
                        adState.value = LoadState.Loading
                    }

                    is AdState.LoadFailed -> {
                        AppLogger.tag("RewardAdManager").e("reward ad load failed: ${it.message}")
                        adState.value = LoadState.LoadFailed
                        rewarded = false
                        // go back to Init after a short delay
                        delay(300)
                        // Clears rewardAd only if it is still this ad, since a newer reload may
                        // have replaced it. It then cancels its own collecting coroutine, which
                        // ends the flow.
                        ad.destroy()
                        if (rewardAd === ad) rewardAd = null
                        adState.value = LoadState.Init
                        currentCoroutineContext().cancel()
                    }

                    is AdState.ShowingAd -> {
                        AppLogger.tag("RewardAdManager").i("reward ad load success")
                        adState.value = LoadState.LoadSuccess
                    }

                    is AdState.OnAdClicked -> {
                        AppLogger.tag("RewardAdManager").i("reward ad clicked")
                        adState.value = LoadState.OnAdClicked
                    }

                    is AdState.OnRewarded -> {
                        AppLogger.tag("RewardAdManager").i("reward ad rewarded")
                        rewarded = true
                        adState.value = LoadState.OnReward
                    }

                    is AdState.ShowRequest -> {
                        AppLogger.tag("RewardAdManager").i("reward ad closed")
                        // Carries whether OnRewarded arrived during this load. For example, a
                        // reward followed by a close yields OnAdClosed(true).
                        adState.value = LoadState.OnAdClosed(rewarded)
                        AppLogger.tag("RewardAdManager").i("destroy reward ad")
                        // This cancels the coroutine running this very block. The lines after it
                        // do not suspend, so they still run. The reset to Init is launched as a
                        // separate coroutine in scope because this one is already cancelled.
                        reloadJob?.cancel()
                        rewardAd?.destroy()
                        rewardAd = null
                        reloadJob = null
                        scope.launch {
                            adState.value = LoadState.Init
                        }
                    }
                }
            }.launchIn(scope)
    }

    fun showAd(
        activity: BaseActivity,
        tag: String?
    ) {
        if (!rewardEnabled) {
            AppLogger.tag("RewardAdManager").d("reward is disabled, ignore")
            return
        }
        Analytics.logEvent("ad_reward_show", tag)
        // The show runs in the activity's lifecycleScope, so it is cancelled together with the
        // activity.
        if (rewardAd?.hasLoaded() == true) {
            activity.lifecycleScope.launch {
                activity.showRewardAd()
            }
        } else {
            AppLogger.tag("RewardAdManager").d("there is no ad exists, ignore")
        }
    }

    /** Shows the loaded reward ad on this activity (RewardAdShowCoroutine). */
    private fun BaseActivity.showRewardAd() = RewardAdShowCoroutine(this@RewardAdManager, this).run()
}
