/*
 * Shows the language picker in Compose and, for users who are not VIP, loads a native ad card into
 * a Compose state slot. onCreate reads the billing VIP flag once: if it is false, it starts the ad
 * load from a lifecycle event, and AdCardListener swaps adContent between a card and an empty
 * composable. A click logs an event, then waits for the user to leave and come back before logging
 * a return event.
 */
package fendedor.ios.widget.topwidgets.ui.activity.language

import adsdk.AdLoadError
import adsource.LoadedAd
import ads.AdPlacement
import ads.NativeAdListener
import analytics.Analytics as EventLogger
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.eventFlow
import androidx.lifecycle.lifecycleScope
import app.billing.BillingRepo
import dagger.hilt.android.AndroidEntryPoint
import data.UserDataRepository
import events.EventTracker
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import nativead.NativeAdCard
import screen.ScreenNames
import screen.ScreenTracked
import language.LanguageManager
import theme.AppTheme
import timber.log.Timber

@AndroidEntryPoint
class LanguageActivity : Hilt_LanguageActivity(), ScreenTracked {
    override val screenName = "language"

    @Inject
    lateinit var localeHelper: UserDataRepository

    @Inject
    lateinit var languageManager: LanguageManager

    @Inject
    lateinit var billingRepo: BillingRepo

    private val premiumState = mutableStateOf(false)
    private val adContent = mutableStateOf<@Composable () -> Unit>({})
    /**
     * Lazy, so the placement is built on first use and the same instance serves both loading and
     * the tracking names in the listener.
     */
    private val adTracker = lazy { AdPlacement.language() }
    private val adListener = AdCardListener()

    private var adClicked = false

    inner class AdCardListener : NativeAdListener {
        override fun onAdLoad(context: Context?, view: View, ad: LoadedAd?) {
            Timber.tag("LanguageCard")
            Timber.d("onAdLoad")
            // The remembered empty lambda keeps the callback passed to the card stable across
            // recompositions.
            adContent.value = {
                NativeAdCard(this@LanguageActivity, adTracker.value, remember<() -> Unit> { {} })
            }
        }

        override fun onAdClick(context: Context?, ad: LoadedAd?) {
            Timber.tag("LanguageCard")
            Timber.d("onAdClick")
            EventTracker.track(adTracker.value.trackingName(), "_", ScreenNames.current(), "ad_card_click")
            adClicked = true
            // Runs in lifecycleScope, so the wait is cancelled if the activity is destroyed first;
            // each click starts its own waiter.
            lifecycleScope.launch {
                // Track the return only after the user has left for the ad and come back.
                lifecycle.eventFlow.filter { it == Lifecycle.Event.ON_STOP }.first()
                // A fresh collection of eventFlow is needed here; after the stop, the state is
                // CREATED, so the replayed ON_CREATE is skipped and only a real resume passes.
                lifecycle.eventFlow.filter { it == Lifecycle.Event.ON_RESUME }.first()
                EventTracker.track(adTracker.value.trackingName(), "_", ScreenNames.current(), "ad_card_back")
            }
        }

        override fun onAdLoadFailed(error: AdLoadError?) {
            Timber.tag("LanguageCard")
            Timber.d("onAdLoadFailed: $error")
            adContent.value = {}
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enableEdgeToEdge()
        // Read once: a later change in VIP status neither starts nor cancels the ad load.
        if (billingRepo.vipFlow.value) {
            adContent.value = {}
        } else {
            lifecycle.eventFlow
                .onEach { event ->
                    if (event == Lifecycle.Event.ON_CREATE) {
                        // Only the ON_CREATE event triggers the load; every other lifecycle event
                        // passes through without effect.
                        adTracker.value.load(this, adListener)
                    }
                }
                .launchIn(lifecycleScope)
        }

        // Logged on every onCreate, including recreation after a configuration change.
        EventLogger.logEvent("language_show", null)
        setContent {
            AppTheme {
                LanguageScreen(this@LanguageActivity)
            }
        }
    }
}
