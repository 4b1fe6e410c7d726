package fendedor.ios.widget.topwidgets

import ad.banner.ui.LoadState as BannerLoadState
import app.billing.BillingRepo
import app.permission.ThemeCategory
import app.permission.WidgetSettingsDialog
import app.storage.UspPrefs
import fendedor.ios.widget.topwidgets.ui.activity.faq.FAQActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.upgrade2.UpgradeCheckerManager2
import com.atlaszz.core.activity.PolicyActivity
import feedback.dialog.FeedbackConfirmDialog
import feedback.dialog.FeedbackOptionsDialog
import feedback.dialog.InfoDialog
import fendedor.ios.widget.topwidgets.ui.activity.setting.SettingViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import language.AppLanguage
import language.LanguageManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.graphics.Bitmap
import android.graphics.Canvas
import org.robolectric.shadows.ShadowProcess
import preferences.PreferenceStore
import ratedialog.RateDialog
import app.widget2.WheelPickerFragment
import fendedor.ios.widget.topwidgets.ui.activity.TermsOfUseActivity
import org.robolectric.shadows.ShadowDialog
import update.UpdateManager
import fendedor.ios.widget.topwidgets.ui.activity.setting.SettingActivity
import fendedor.ios.widget.topwidgets.debug.DebugActivity
import fendedor.ios.widget.topwidgets.debug.DebugViewModel
import app.ads.override.OverrideViewModel
import app.ads.override.desc
import app.storage.BannerAdOverrideStatus
import app.storage.FullAdOverrideStatus
import app.storage.UpgradeDialogStatus
import fendedor.ios.widget.topwidgets.data.OverrideStatus
import app.widget.domain.StringPrefReader
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity2
import org.koin.androidx.viewmodel.dsl.viewModel
import androidx.compose.runtime.CompositionLocal
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

/** Settings, language, rating, feedback, policy and update prompts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
        rereadKoinComposeDefaults()
    }

    /**
     * koin-compose keeps the Koin it first met as the default of LocalKoinScope/LocalKoinApplication for the
     * whole test JVM; each test here starts its own Koin, so the defaults are made to be read again.
     */
    @OptIn(KoinInternalApi::class)
    private fun rereadKoinComposeDefaults() {
        val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
        val lazyHolder = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
        holder.set(LocalKoinScope, lazyHolder.newInstance({ GlobalContext.get().scopeRegistry.rootScope }))
        holder.set(LocalKoinApplication, lazyHolder.newInstance({ GlobalContext.get() }))
    }

    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** SettingActivity as the program opens it; its signing-certificate gate holds (the process is ended). */
    private fun openSettings(): SettingActivity {
        ShadowProcess.clearKilledProcesses()
        startKoin {
            androidContext(activity.application)
            modules(module {
                single { UpgradeCheckerManager2() }
                single { UspPrefs(get()) }
                single<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
                single { UpdateManager.getInstance() }
                viewModel { SettingViewModel() }
                single { store.BillingItem(PreferenceStore.get(get())) }
            })
        }
        val controller = Robolectric.buildActivity(SettingActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val settings = controller.setup().get()
        idle()
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        return settings
    }

    /**
     * SettingActivity behind its gate (this build's certificate is not the original one, so the process is
     * ended), the screen shows, and "Upgrade to Pro" opens the paywall with the settings origin.
     */
    @Test
    fun settingActivityGateHoldsAndGetVipOpensPaywall() {
        val settings = openSettings()
        tap(findRoot(settings.window.decorView)!!, "Upgrade to Pro")
        val paywall = shadowOf(settings).nextStartedActivity
        assertEquals(SubscribeActivity2::class.java.name, paywall.component?.className)
        assertEquals("SETTINGS", paywall.getStringExtra("er"))
    }

    /**
     * DebugActivity behind its gate (this build's certificate is not the original one, so the process is
     * ended); the menu shows, a row opens its screen (the device report) and back returns to the menu.
     */
    @Test
    fun debugActivityGateHoldsAndMenuOpensDeviceInfo() {
        resetComposeStatics()
        ShadowProcess.clearKilledProcesses()
        startKoin {
            androidContext(activity.application)
            modules(module {
                single { UpgradeCheckerManager2.INSTANCE }
                single { UspPrefs(get()) }
                single { BillingRepo(get(), get()) }
                single { store.BillingItem(PreferenceStore.get(get())) }
                factory { StringPrefReader(get()) }
                viewModel { DebugViewModel(get()) }
                viewModel { OverrideViewModel(get(), get(), get()) }
            })
        }
        val controller = Robolectric.buildActivity(DebugActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val debug = controller.setup().get()
        idle()
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        val root = findRoot(debug.window.decorView)!!
        assertTrue(hasText(root, "Debug Override Config"))
        tap(root, "Device Information")
        // The screen changes on the next frame.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(nodes(root.semanticsOwner.rootSemanticsNode).any { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith("BRAND") }
        })
        nodes(root.semanticsOwner.rootSemanticsNode).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                "Back" in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(hasText(root, "Debug UI"))
    }

    /**
     * The debug menu's ad overrides: a choice is stored by ordinal and a new view model reads it back; with
     * nothing stored, theme capture reads as forced on and the update plan as plan B, the rest as unchanged.
     */
    @Test
    fun debugAdOverridesAreStoredAndReadBack() {
        val app = activity.application
        fun newModel() = UspPrefs(app).let { OverrideViewModel(store.BillingItem(PreferenceStore.get(app)), BillingRepo(app, it), it) }
        val first = newModel().uiStateFlow.value
        assertEquals(OverrideStatus.ForceOptIn, first.overrideStatusOfThemeCaptureAvailable)
        assertEquals(UpgradeDialogStatus.SolutionB, first.overrideStatusOfUpdateType)
        assertEquals(BannerAdOverrideStatus.None, first.overrideStatusOfBannerAd)

        val model = newModel()
        model.updateOverrideStatusOfHomeBannerAd(BannerAdOverrideStatus.AdmobAdaptive)
        model.updateOverrideStatusOfSplashFullAd(FullAdOverrideStatus.Vk)
        model.updateOverrideStatusOfSubscribeInWelcome(OverrideStatus.ForceOptOut)
        assertEquals(BannerAdOverrideStatus.AdmobAdaptive, model.uiStateFlow.value.overrideStatusOfBannerAd)
        val again = newModel().uiStateFlow.value
        assertEquals(BannerAdOverrideStatus.AdmobAdaptive, again.overrideStatusOfBannerAd)
        assertEquals(FullAdOverrideStatus.Vk, again.overrideStatusOfFullAd)
        assertEquals(OverrideStatus.ForceOptOut, again.overrideStatusOfSubscribeInWelcome)
        assertEquals("仅VK", FullAdOverrideStatus.Vk.desc())
        // The override switch itself is not kept: each start begins with it off.
        assertFalse(again.isOverride)
    }

    private fun findRoot(view: View): RootForTest? {
        if (view is RootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** Taps the clickable node whose merged texts include [label]. */
    private fun tap(root: RootForTest, label: String) {
        val node = nodes(root.semanticsOwner.rootSemanticsNode).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun hasText(root: RootForTest, label: String) =
        nodes(root.semanticsOwner.rootSemanticsNode).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }

    /** Settings rows: both shares open the chooser with the app link, policy and terms their pages; no update row while the plan stays hidden. */
    @Test
    fun settingsRowsShareAndOpenPolicyAndTerms() {
        val settings = openSettings()
        val root = findRoot(settings.window.decorView)!!
        for (row in listOf("Share", "Share the app")) {
            tap(root, row)
            val share = shadowOf(settings).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, share.action)
            @Suppress("DEPRECATION")
            val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            assertTrue(text, text.contains("https://link.example/share"))
        }
        tap(root, "Privacy policy")
        assertEquals(PolicyActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
        tap(root, "Terms of Use")
        assertEquals(TermsOfUseActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
        assertFalse(hasText(root, "Update app"))
    }

    /** Language row: the sheet lists the 16 languages; the one chosen is saved under "ps_lc" and applied as the app locale. */
    @Test
    fun languageChoiceIsSavedAndApplied() {
        val settings = openSettings()
        tap(findRoot(settings.window.decorView)!!, "Language")
        // The sheet's dialog draws its list a little later on a loaded machine.
        fun sheetRoot() = settings.supportFragmentManager.fragments.filterIsInstance<WheelPickerFragment>().singleOrNull()
            ?.dialog?.window?.decorView?.let(::findRoot)?.takeIf { hasText(it, "বাংলা") }
        val deadline = System.currentTimeMillis() + 10_000
        while (sheetRoot() == null && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        val sheet = settings.supportFragmentManager.fragments.filterIsInstance<WheelPickerFragment>().single()
        val sheetRoot = sheetRoot()!!
        assertEquals(16, AppLanguage.entries.size)
        tap(sheetRoot, "বাংলা")
        tap(sheetRoot, settings.getString(R.string.ok))
        assertEquals("BN", PreferenceStore.getInstance(settings).getString("ps_lc", ""))
        assertEquals(AppLanguage.BN, LanguageManager.selected)
        assertEquals("bn-BD", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertFalse(sheet.isAdded)
        LanguageManager.selected = null
        AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.getEmptyLocaleList())
    }

    /** The rate dialog the settings "Feedback" row opens. */
    private fun rateDialog(settings: SettingActivity): RateDialog {
        tap(findRoot(settings.window.decorView)!!, "Feedback")
        return ShadowDialog.getLatestDialog() as RateDialog
    }

    /** Rate dialog: one to four stars lead to the feedback screen, with the rating. */
    @Test
    fun rateDialogLowStarsLeadToFeedback() {
        val settings = openSettings()
        val dialog = rateDialog(settings)
        assertFalse(dialog.submitButton!!.isEnabled)
        dialog.starView2!!.performClick()
        assertTrue(dialog.submitButton!!.isEnabled)
        assertEquals(settings.getString(R.string.done), dialog.submitButton!!.text.toString())
        assertEquals(View.VISIBLE, dialog.messageView!!.visibility)
        dialog.submitButton!!.performClick()
        idle()
        val feedback = shadowOf(settings).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, feedback.component?.className)
        assertEquals("settings", feedback.getStringExtra("extra_referral"))
        assertEquals(2, feedback.getIntExtra("extra_rate_star", 0))
        assertFalse(dialog.isShowing)
    }

    /** Rate dialog: five stars lead to the app's store page. */
    @Test
    fun rateDialogFiveStarsLeadToStore() {
        val settings = openSettings()
        val dialog = rateDialog(settings)
        dialog.starView3!!.performClick()
        dialog.starView5!!.performClick()
        assertEquals(settings.getString(R.string.rate_dialog_submit), dialog.submitButton!!.text.toString())
        dialog.submitButton!!.performClick()
        idle()
        val store = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${settings.packageName}", store.dataString)
    }

    /**
     * Rate dialog: between its two ripple rounds the ripple's progress is zeroed (RippleResetListener) while the
     * view still shows; drawing it then must not fail (RadialGradient refuses a radius of 0).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun rateDialogRippleDrawsAfterItsReset() {
        val dialog = rateDialog(openSettings())
        val ripple = dialog.rippleView!!
        ripple.primaryProgress = 0f
        ripple.secondaryProgress = 0f
        val bitmap = Bitmap.createBitmap(ripple.width.coerceAtLeast(1), ripple.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        ripple.draw(Canvas(bitmap))
        ripple.primaryProgress = 0.5f
        ripple.draw(Canvas(bitmap))
        assertTrue(ripple.width > 0)
    }

    /** Feedback screenshots: the options sheet offers the camera (agree) and the gallery (reject). */
    @Test
    fun feedbackPhotoOptionsPickCameraOrGallery() {
        val picked = mutableListOf<String>()
        val listener = object : FeedbackOptionsDialog.FeedbackOptionsListener {
            override fun onPositive() { picked += "camera" }
            override fun onNegative() { picked += "gallery" }
        }
        FeedbackOptionsDialog(activity, listener).also { it.prepare(); it.show(); idle() }
            .findViewById<View>(R.id.btnAgreeFeedback)!!.performClick()
        val second = FeedbackOptionsDialog(activity, listener).also { it.prepare(); it.show(); idle() }
        second.findViewById<View>(R.id.btnRejectFeedback)!!.performClick()
        idle()
        assertEquals(listOf("camera", "gallery"), picked)
        assertFalse(second.isShowing)
    }

    /** Feedback exit: "yes" confirms leaving, "no" only closes the sheet; the sent-info dialog reports its dismissal. */
    @Test
    fun feedbackConfirmAndInfoDialogs() {
        var confirmed = 0
        val confirm = FeedbackConfirmDialog(activity, object : FeedbackConfirmDialog.FeedbackConfirmListener {
            override fun onConfirm() { confirmed++ }
        }).also { it.prepare(); it.show(); idle() }
        confirm.findViewById<View>(R.id.btnNo)!!.performClick()
        assertEquals(0, confirmed)
        confirm.show(); idle()
        confirm.findViewById<View>(R.id.btnYes)!!.performClick()
        assertEquals(1, confirmed)

        var dismissed = false
        val info = InfoDialog.show(activity, object : InfoDialog.DismissListener {
            override fun onDismiss() { dismissed = true }
        })
        idle()
        info.findViewById<View>(R.id.btnOk)!!.performClick()
        idle()
        assertTrue(dismissed)
    }

    /** Privacy policy: the page of the "url" extra under the "title" extra. */
    @Test
    fun policyActivityShowsTheGivenPage() {
        val intent = Intent(activity, PolicyActivity::class.java)
            .putExtra("url", "https://app.example/privacypolicy.html?lang=en_US")
            .putExtra("title", "Privacy policy")
        val policy = Robolectric.buildActivity(PolicyActivity::class.java, intent).setup().get()
        val content = policy.findViewById<ViewGroup>(android.R.id.content)!!
        val layout = content.getChildAt(0) as LinearLayout
        assertEquals("Privacy policy", (layout.getChildAt(0) as TextView).text.toString())
        assertEquals("https://app.example/privacypolicy.html?lang=en_US", shadowOf(layout.getChildAt(1) as WebView).lastLoadedUrl)
    }

    /**
     * Settings' update check: it runs on each resume (SettingCheckUpdateLauncher, the settings' checker
     * looking for the update-info file); the file's address stays hidden, so the fetch fails and the
     * "later" slot reports no update to the screen. The get-VIP banner follows billing.
     */
    @Test
    fun updateCheckRunsAndOffersNothingWhileAddressStaysHidden() {
        val settings = openSettings()
        val manager = GlobalContext.get().get<UpgradeCheckerManager2>()
        repeat(100) {
            if (manager.canUpdateStream.replayCache.isEmpty()) { Thread.sleep(20); idle() }
        }
        assertEquals(listOf(false to false), manager.canUpdateStream.replayCache)
        assertEquals(1, upgrade.UpgradeRecord.getInstance(settings).currentPoint())
        assertFalse(settings.getSettingViewModel().uiState().value.canUpdate)

        val vip = MutableStateFlow(false)
        val vm = ViewModelProvider(activity, viewModelFactory { initializer { SettingViewModel(vip) } })[SettingViewModel::class.java]
        assertFalse(vm.state.value.isPremium)
        vip.value = true
        idle()
        assertTrue(vm.state.value.isPremium)
    }

    /** Feedback screen: a reason is chosen, too-short text is refused, then the mail with text and reason goes out. */
    @Test
    fun feedbackReasonTextAndSubmit() {
        val controller = Robolectric.buildActivity(FeedbackActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val feedback = controller.setup().get()
        val binding = feedback.getBinding()
        val reasons = binding.secondList.adapter!!
        val reasonRow = reasons.createViewHolder(binding.secondList, 0)
        reasons.bindViewHolder(reasonRow, 3)
        reasonRow.itemView.performClick()
        assertEquals(View.GONE, binding.secondText.visibility)

        binding.editText.setText("")
        assertFalse(binding.firstText.isEnabled)
        binding.editText.setText("hi")
        assertFalse(binding.firstText.isEnabled)
        binding.firstText.performClick()
        assertEquals(null, shadowOf(feedback).nextStartedActivityForResult)

        binding.editText.setText("The widget does not refresh")
        assertTrue(binding.firstText.isEnabled)
        binding.firstText.performClick()
        val sent = shadowOf(feedback).nextStartedActivityForResult
        assertEquals(651, sent.requestCode)
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.intent.action)
        val text = sent.intent.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("The widget does not refresh\n\nTag: \n" + feedback.getString(R.string.fb_feedback_type_bug)))
    }

    /**
     * FAQ as the home and theme screens open it: a topic opens its tutorial sheet, whose last page closes it;
     * the FAQ banner asks the ad stand-in, which has no fill, so the banner ends in LoadFailed.
     */
    @Test
    fun faqTopicOpensItsTutorialAndTheBannerFails() {
        startKoin {
            androidContext(activity.application)
            modules(module {
                single<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.Unconfined) }
                single { UspPrefs(get()) }
                single { BillingRepo(get(), get()) }
            })
        }
        val controller = Robolectric.buildActivity(FAQActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val faq = controller.setup().get()
        idle()
        tap(findRoot(faq.window.decorView)!!, "Wallpapers")
        val sheet = faq.supportFragmentManager.fragments.filterIsInstance<WidgetSettingsDialog>().single()
        assertEquals(ThemeCategory.WALLPAPER, sheet.widgetType)
        assertTrue(sheet.dialog!!.isShowing)
        tap(findRoot(sheet.dialog!!.window!!.decorView)!!, "Got it")
        assertTrue(faq.supportFragmentManager.fragments.none { it is WidgetSettingsDialog })

        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end && faq.viewModel.adStateFlow.value !is BannerLoadState.LoadFailed) Thread.sleep(20)
        assertTrue(faq.viewModel.adStateFlow.value.toString(), faq.viewModel.adStateFlow.value is BannerLoadState.LoadFailed)
    }
}
