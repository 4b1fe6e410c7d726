package fendedor.ios.widget.topwidgets

import ad.banner.ui.BannerAdManager
import ad.banner.ui.LoadState as BannerLoadState
import ad.banner.ui.Placement
import admodel.AdEntry
import adtype.AdType
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.ads.AdConfigSorter
import app.ads.AdOrderParser
import app.billing.BillingRepo
import app.reward.LoadState
import app.reward.RewardAdManager
import app.reward.UnlockType
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.billing.callback.PurchaseQueryCallback
import app.billing.callback.SupportStatusCallback
import app.billing.client.BillingClientHelper
import app.billing.client.PurchaseQueryTask
import app.billing.client.SupportCheckTask
import app.storage.UspPrefs
import base.BaseActivity
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import android.content.pm.PackageInfo
import layout.AdLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows.shadowOf
import position.AdPosition
import preferences.PreferenceStore

/** Billing client, ad order, banners and rewarded unlocks through the ad and billing stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    // ---- remote-config ad order ----

    /** Each "ad_m-<kind>-<id>" key becomes an entry of that kind; keys without an id or of other forms are skipped. */
    @Test
    fun adOrderParserBuildsTheWaterfallFromTheConfigOrder() {
        val order = ArrayList<AdEntry>()
        AdOrderParser.parseAdOrder(
            context, order,
            """["ad_m-b-111","ad_m-i-222","ad_m-b-","x-333","ad_m-nb-444","ad_m-v-555"]""",
            AdLayout(7), AdPosition("home")
        )
        assertEquals(listOf(AdType.BANNER, AdType.INTERSTITIAL, AdType.NATIVE_BANNER, AdType.VIDEO), order.map { it.type })
        assertEquals(listOf("111", "222", "444", "555"), order.map { it.data.id })
        // only interstitials carry the position; native banners carry the layout
        assertEquals("home", order[1].data.bundle.getString("ad_position_key"))
        assertEquals(7, order[2].data.bundle.getInt("layout_id"))
        assertTrue(order[0].data.bundle.isEmpty)
    }

    @Test
    fun adOrderParserIgnoresMalformedJson() {
        val order = ArrayList<AdEntry>()
        AdOrderParser.parseAdOrder(context, order, "not json", null, null)
        assertTrue(order.isEmpty())
    }

    /** AdConfigSorter maps the fixed "am-*" slots and passes "ad_m-*" keys on whole; unknown keys add nothing. */
    @Test
    fun adConfigSorterSortsKeysIntoSlots() {
        val entries = ArrayList<AdEntry>()
        val units = arrayListOf<Any>("unit-1")
        AdConfigSorter.addBannerConfigs("am-b-h", units, entries)
        AdConfigSorter.addBannerConfigs("ad_m-nb-9", units, entries)
        AdConfigSorter.addBannerConfigs("am-i-h", units, entries)
        AdConfigSorter.addInterstitialConfigs("am-i-r", units, entries)
        AdConfigSorter.addOverlayConfigs("ad_m-o-5", units, entries)
        AdConfigSorter.addVideoConfigs("am-v-m", null, entries)
        assertEquals(
            listOf(AdType.BANNER to "h", AdType.NATIVE_BANNER to "ad_m-nb-9", AdType.INTERSTITIAL to "r", AdType.OVERLAY to "ad_m-o-5"),
            entries.map { it.type to it.key }
        )
    }

    // ---- billing ----

    /** The real Play billing client, with no Play Store on the device, answers through the code's failure callbacks. */
    @Test
    fun billingClientWithoutPlayStoreReportsNoConnection() {
        val helper = BillingClientHelper.getInstance()
        val answers = mutableListOf<String>()
        helper.connect(context, SupportCheckTask(helper, object : SupportStatusCallback {
            override fun onResult(supported: Boolean) { answers += "supported=$supported" }
            override fun onError(error: String) { answers += "error" }
        }, context))
        helper.connect(context, PurchaseQueryTask(helper, context, object : PurchaseQueryCallback {
            override fun onPurchases(purchase: ArrayList<Purchase>?) { answers += "purchases=$purchase" }
            override fun onFailed(error: String?) { answers += "failed" }
            override fun onError(error: String?) { answers += "error" }
        }))
        idle()
        assertEquals(listOf("error", "error"), answers)
    }

    /**
     * VIP state: the start's VIP check (LoadingViewModel -> BillingRepo.getIsVip) finds no purchase. Without the
     * Play Store it asks nothing; with it, the billing client cannot connect and the error path answers unpaid.
     */
    @Test
    fun vipCheckStaysUnpaidWithAndWithoutPlayStore() {
        val repo = BillingRepo(context, UspPrefs(context))
        fun check(): Boolean {
            val answer = CoroutineScope(Dispatchers.Unconfined).async { repo.getIsVip() }
            val end = System.currentTimeMillis() + 3000
            while (!answer.isCompleted && System.currentTimeMillis() < end) { idle(); Thread.sleep(10) }
            return answer.getCompleted()
        }
        assertFalse(check())
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })
        assertFalse(check())
        assertFalse(repo.vipFlow.value)
    }

    private var koinStarted = false

    private fun idle() = ShadowLooper.idleMainLooper()

    @After
    fun tearDown() {
        if (koinStarted) stopKoin()
    }

    /**
     * Banners (home, theme setup, FAQ): the load reaches the banner stand-in, which has no fill, so the slot
     * ends in LoadFailed through the code's own failure path; for a VIP user no load starts.
     */
    @Test
    fun bannerLoadTakesTheNoFillPathAndVipSkipsIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        startKoin {
            androidContext(app)
            modules(module {
                single<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.Unconfined) }
                single { UspPrefs(get()) }
                single { BillingRepo(get(), get()) }
            })
        }
        koinStarted = true
        val repo = GlobalContext.get().get<BillingRepo>()
        val activity = Robolectric.buildActivity(BaseActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val faq = BannerAdManager(Placement.FAQ)
        faq.reloadAd(activity, null)
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end && faq.adStateFlow.value !is BannerLoadState.LoadFailed) Thread.sleep(20)
        assertTrue(faq.adStateFlow.value.toString(), faq.adStateFlow.value is BannerLoadState.LoadFailed)

        repo.vipState.value = true
        val home = BannerAdManager(Placement.HOME)
        home.reloadAd(activity, null)
        assertEquals(BannerLoadState.Init, home.adStateFlow.value)
        assertNull(home.bannerAd)
    }

    /** Rewarded unlock: the load reaches the reward stand-in, which has no fill; the manager fails and goes back to Init. */
    @Test
    fun rewardedUnlockTakesTheFailurePath() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        startKoin {
            androidContext(app)
            modules(module {
                single<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.Unconfined) }
                single { UspPrefs(get()) }
                single { store.BillingItem(PreferenceStore.get(get())) }
            })
        }
        koinStarted = true
        val manager = RewardAdManager(UnlockType.WEATHER)
        val states = java.util.Collections.synchronizedList(mutableListOf<LoadState>())
        manager.adStateFlow.onEach { states += it }.launchIn(CoroutineScope(Dispatchers.Unconfined))
        val activity = Robolectric.buildActivity(BaseActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        manager.reloadAd(activity, "weather")
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end && !(states.contains(LoadState.LoadFailed) && states.last() == LoadState.Init)) Thread.sleep(20)
        assertTrue(states.toString(), states.containsAll(listOf(LoadState.Loading, LoadState.LoadFailed)))
        assertEquals(LoadState.Init, states.last())
    }
}
