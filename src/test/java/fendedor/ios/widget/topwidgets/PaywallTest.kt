package fendedor.ios.widget.topwidgets

import ad.full.AdType as FullAdType
import ad.full.FullAdManager
import adstore.AdStore
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.billing.BillingRepo
import app.storage.UspPrefs
import app.widget.domain.StringPrefReader
import com.android.billingclient.api.ProductDetails
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity2
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import manager.ActivityTracker
import manager.ActivityTrackerCallbacks
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import preferences.PreferenceStore
import java.util.concurrent.TimeUnit
import android.app.Application
import android.graphics.Color
import android.os.Looper
import app.permission.DialogHostViewModel
import app.permission.DismissAndCloseAction2
import app.permission.InvokePrimaryAction
import app.permission.InvokeSecondaryAction
import app.permission.PreviewHolder
import app.permission.RefreshAction
import app.permission.ThreeActionListener
import app.vivo.PolicyNavigator
import base.BaseActivity
import com.atlaszz.core.activity.PolicyActivity
import fendedor.ios.widget.topwidgets.ui.activity.TermsOfUseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import entity.WallpaperEntity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl

/** The paywall (plans, buy, restore, close, terms), its links, and the Compose bottom sheets the settings open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallTest {
    private lateinit var activity: BaseActivity

    @Before
    fun setUp() {
        resetComposeStatics()
        val controller = Robolectric.buildActivity(BaseActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
    }

    @After
    fun tearDown() {
        stopKoin()
        resetComposeStatics()
        AdStore.fullAdManager = null
        ShadowChoreographer.setPaused(false)
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Privacy policy: the policy page with the locale's lang parameter; terms: the terms screen with title and accent colour. */
    @Test
    fun policyAndTermsLinksOpenTheirScreens() {
        Locale.setDefault(Locale.US)
        activity.resources.configuration.setLocale(Locale("de", "AT"))
        PolicyNavigator.openPrivacyPolicy(activity)
        val policy = shadowOf(activity).nextStartedActivity
        assertEquals(PolicyActivity::class.java.name, policy.component?.className)
        assertEquals("https://app.example/privacypolicy.html?lang=de_AT", policy.getStringExtra("url"))
        assertEquals(activity.getString(R.string.privacy_policy), policy.getStringExtra("title"))

        PolicyNavigator.openTermsOfUse(activity)
        val terms = shadowOf(activity).nextStartedActivity
        assertEquals(TermsOfUseActivity::class.java.name, terms.component?.className)
        assertEquals(activity.getString(R.string.terms_of_use), terms.getStringExtra("title"))
        assertEquals(Color.parseColor("#FF563BEE"), terms.getIntExtra("color", 0))
        assertNull(terms.getStringExtra("url"))
    }

    /** The network-error sheet (ComposeBottomSheetFragment) shows as a bottom sheet, and its retry action dismisses it. */
    @Test
    fun errorSheetShowsAndRetryDismissesIt() {
        val sheet = PreviewHolder()
        sheet.showSafely(activity.supportFragmentManager)
        idle()
        assertTrue(activity.supportFragmentManager.fragments.contains(sheet))
        assertTrue(sheet.dialog is com.google.android.material.bottomsheet.BottomSheetDialog)
        assertTrue(sheet.dialog?.isShowing == true)
        assertTrue(sheet.visibleState.value)

        RefreshAction(sheet).invoke()
        idle()
        assertFalse(sheet.isAdded)
        assertFalse(activity.supportFragmentManager.fragments.contains(sheet))
    }

    /**
     * The settings feedback sheet's actions: privacy and terms only call back, the mail action closes the sheet first.
     * (The sheet is not shown here: its consent sentence needs "%1$s"/"%2$s" in
     * text_i_have_read_and_accept_the_privacy_policy_and_terms, which the recovered strings.xml lacks — reported.)
     */
    @Test
    fun feedbackSheetActionsReachTheirCallbacks() {
        val calls = mutableListOf<String>()
        val sheet = DialogHostViewModel()
        sheet.callbacks = object : ThreeActionListener {
            override fun onPrimary() { calls += "privacy" }
            override fun onSecondary() { calls += "terms" }
            override fun onTertiary() { calls += "mail" }
        }
        InvokeSecondaryAction(sheet).invoke()
        InvokePrimaryAction(sheet).invoke()
        DismissAndCloseAction2(sheet).invoke()
        assertEquals(listOf("terms", "privacy", "mail"), calls)

        sheet.callbacks = null
        DismissAndCloseAction2(sheet).invoke()
        InvokePrimaryAction(sheet).invoke()
        assertEquals(3, calls.size)
    }

    // ---- paywall: Koin holds what SubscribeActivity injects, as the app's modules declare it ----
    private fun startPaywallKoin(): BillingRepo {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val tracker = ActivityTracker(app)
        app.registerActivityLifecycleCallbacks(ActivityTrackerCallbacks(tracker))
        startKoin {
            androidContext(app)
            modules(module {
                single { tracker }
                single { UspPrefs(get()) }
                single { BillingRepo(get(), get()) }
                single { store.BillingItem(PreferenceStore.get(get())) }
                single { StringPrefReader(get()) }
                factory { SubscribeViewModel(get()) }
            })
        }
        return GlobalContext.get().get<BillingRepo>()
    }

    private fun openPaywall(origin: SubscribeViewModel.Origin): SubscribeActivity {
        // SettingActivity's "get subscription" calls SubscribeActivity.Launcher.launch; the intent it starts is replayed.
        val from = Robolectric.buildActivity(BaseActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        SubscribeActivity.Launcher.launch(from, origin)
        val started = shadowOf(from).nextStartedActivity
        assertEquals(SubscribeActivity2::class.java.name, started.component!!.className)
        val controller = Robolectric.buildActivity(SubscribeActivity2::class.java, started)
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get().also { idle() }
    }

    private fun latestDialogText(): String {
        val dialog = ShadowDialog.getLatestDialog() ?: return ""
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return texts(dialog.window!!.decorView).joinToString("|")
    }

    /** Paywall from settings: opens with the billing stand-in's offers (none), so the fixed prices show and no trial. */
    @Test
    fun paywallFromSettingsShowsPlansWithoutProduct() {
        val repo = startPaywallKoin()
        val activity = openPaywall(SubscribeViewModel.Origin.SETTINGS)
        val binding = activity.binding
        assertEquals(SubscribeViewModel.Origin.SETTINGS, activity.viewModel.state().value.origin)
        assertNull(activity.viewModel.state().value.product)
        assertEquals("\$9.99", binding.xx4.text.toString())       // monthly plan price
        assertEquals("\$29.99", binding.xxx7.text.toString())     // yearly plan price
        assertEquals(View.GONE, binding.dialogBg.visibility)     // trial plan hidden
        assertTrue(binding.imageView7.isSelected)                // monthly plan selected
        assertFalse(repo.vipFlow.value)
    }

    /** Buy: with no product the paywall says so; the billing client itself refuses a purchase (no Play billing). */
    @Test
    fun buyIsRefused() {
        val repo = startPaywallKoin()
        val activity = openPaywall(SubscribeViewModel.Origin.HOME)
        activity.binding.actionBtn.performClick()   // btn_continue
        idle()
        assertTrue(latestDialogText().contains(activity.getString(2131886580)))

        val product = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
            .newInstance("""{"productId":"color_widgets_premium","type":"subs","title":"Premium","name":"Premium","description":"",
                "subscriptionOfferDetails":[{"basePlanId":"monthly","offerIdToken":"token-m","offerTags":[],
                "pricingPhases":[{"priceAmountMicros":9990000,"priceCurrencyCode":"USD","formattedPrice":"${'$'}9.99","billingPeriod":"P1M","recurrenceMode":1}]}]}""")
        val result = CoroutineScope(Dispatchers.Unconfined).async { repo.startBilling(activity, product, "token-m") }
        idle()
        assertFalse(result.getCompleted())
        assertFalse(repo.vipFlow.value)
    }

    /** Restore: nothing is owned, so the paywall says there is nothing to restore and stays open. */
    @Test
    fun restoreFindsNothing() {
        startPaywallKoin()
        val activity = openPaywall(SubscribeViewModel.Origin.HOME)
        activity.binding.xx6.performClick()   // tv_restore
        idle()
        val text = latestDialogText()
        assertTrue(text, text.contains(activity.getString(2131886221)) || text.contains(activity.getString(2131886596)))
        assertFalse(activity.viewModel.state().value.vip)
        assertFalse(activity.isFinishing)
    }

    /** VIP set to paid by the test: restore then reports success and closes the paywall. */
    @Test
    fun restoreWithPaidStateClosesPaywall() {
        val repo = startPaywallKoin()
        val activity = openPaywall(SubscribeViewModel.Origin.SETTINGS)
        repo.vipState.value = true
        activity.binding.xx6.performClick()
        idle()
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        assertTrue(connectivity.activeNetwork != null)
        assertTrue(activity.viewModel.state().value.vip)
        assertTrue(latestDialogText().contains(activity.getString(2131886597)))
        assertTrue(activity.isFinishing)
    }

    /** Close from the first-run paywall: the interstitial is asked of the ad stand-in, which has none, so home opens. */
    @Test
    fun closeGoesHomeThroughTheInterstitialStandIn() {
        startPaywallKoin()
        val activity = openPaywall(SubscribeViewModel.Origin.INTRO)
        AdStore.fullAdManager = FullAdManager(FullAdType.Interstitial).also { it.reloadAd(activity, null) }
        activity.binding.imageView6.performClick()   // iv_close
        idle()
        assertEquals(MainActivity2::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    /** Terms links: terms of use opens TermsOfUseActivity with its title; privacy opens the policy. */
    @Test
    fun termsLinksOpenTheirPages() {
        startPaywallKoin()
        val activity = openPaywall(SubscribeViewModel.Origin.HOME)
        activity.binding.xx7.performClick()   // tv_terms
        val terms = shadowOf(activity).nextStartedActivity
        assertEquals(TermsOfUseActivity::class.java.name, terms.component!!.className)
        assertEquals(activity.getString(2131886648), terms.getStringExtra("title"))
        activity.binding.xx5.performClick()   // tv_privacy
        assertTrue(shadowOf(activity).nextStartedActivity != null)
    }

    private fun semantics(view: View): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        if (view is RootForTest) return all(view.semanticsOwner.rootSemanticsNode)
        return if (view is ViewGroup) (0 until view.childCount).flatMap { semantics(view.getChildAt(it)) } else emptyList()
    }

    /** Paywall from home, the app started as on a device (BaseApp and its Koin): the top bar's pro icon opens it with the home origin. */
    @Test
    @Config(application = BaseApp::class)
    fun homeProIconOpensThePaywall() {
        // the pro icon's Lottie animation runs forever: frames are only drawn when the clock is moved on
        ShadowChoreographer.setPaused(true)
        val home = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        fun frame() = ShadowLooper.idleMainLooper(17, TimeUnit.MILLISECONDS)
        val deadline = System.currentTimeMillis() + 10_000
        fun labels() = semantics(home.window.decorView).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        while ("Photo" !in labels() && System.currentTimeMillis() < deadline) { frame(); Thread.sleep(10) }
        // pro, tutorial and settings: the last three icon buttons of the top bar, none with a label
        val icons = semantics(home.window.decorView).filter { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && n.boundsInRoot.top < 200f &&
                n.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
                n.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty()
        }.sortedBy { it.boundsInRoot.left }
        assertTrue(icons.map { it.boundsInRoot }.toString(), icons.size >= 3)
        icons.takeLast(3).first().config[SemanticsActions.OnClick].action!!.invoke()
        repeat(5) { frame() }
        val started = generateSequence { shadowOf(home).nextStartedActivity }
            .first { it.component?.className == SubscribeActivity2::class.java.name }
        assertEquals("HOME", started.getStringExtra("er"))
    }

    /**
     * Paywall from a VIP-gated feature: with the remote config's "subscribe_enable_for_theme_setup" on, theme setup
     * shows "Get all" to an unpaid user while an item of the theme is locked, and it opens the paywall with the
     * theme-install origin.
     */
    @Test
    @Config(application = BaseApp::class)
    fun themeSetupGetAllOpensThePaywall() {
        PreferenceStore.get(ApplicationProvider.getApplicationContext()).putBoolean("subscribe_enable_for_theme_setup", true)
        runBlocking {
            GlobalContext.get().get<ThemeDatabase>().wallpaperDao()
                .insertTransaction(arrayOf(WallpaperEntity(name = "w1", path = "w1.png", themeId = 1L)))
        }
        val intent = android.content.Intent(ApplicationProvider.getApplicationContext(), SyneNoActivity::class.java)
            .putExtra(SyneNoActivity.EXTRA_THEME_ID, 1L)
        val setup = Robolectric.buildActivity(SyneNoActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        fun getAll() = semantics(setup.window.decorView).firstOrNull { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == setup.getString(R.string.get_all) }
        }
        while (getAll() == null && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(10) }
        getAll()!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        val started = shadowOf(setup).nextStartedActivity
        assertEquals(SubscribeActivity2::class.java.name, started.component?.className)
        assertEquals("THEMEINSTALL", started.getStringExtra("er"))
    }
}
