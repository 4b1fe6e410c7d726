package fendedor.ios.widget.topwidgets

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.IntentCompat
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import ad.banner.ui.LoadState
import ad.full.LaunchSource
import androidx.compose.ui.semantics.Role
import app.billing.BillingRepo
import fendedor.ios.widget.topwidgets.ui.activity.theme.preview.ThemePreviewActivity
import app.activity.coroutines.BottomTab
import app.activity.coroutines.WidgetRoutes
import app.eventbus.EventBus
import app.eventbus.UiState
import app.jalrerex.MyWidgetEntity
import app.permission.ActionSheetDialog
import app.permission.AskCloseDialog
import app.storage.UspPrefs
import app.upgrade2.UpgradeChecker
import upgrade.SettingsProvider
import upgrade.UpgradeRecord
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import fendedor.ios.widget.topwidgets.ui.activity.clock.AddClockActivity
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import fendedor.ios.widget.topwidgets.ui.activity.main.DialogDisplay
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import fendedor.ios.widget.topwidgets.ui.activity.main.MainViewModel
import fendedor.ios.widget.topwidgets.ui.activity.photo.AddPhotoActivity
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity2
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.ClockStyle
import widget.style.DefaultWidgetStyle

/**
 * The home activity as the splash starts it: MainActivity2 under the manifest's BaseApp,
 * with the Koin that BaseApp starts.
 */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    private lateinit var controller: ActivityController<MainActivity2>
    private lateinit var activity: MainActivity2

    /** The home runs endless Lottie animations: frames come only as the clock moves. */
    @OptIn(KoinInternalApi::class)
    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        // koin-compose keeps the first Koin it read as its composition locals' default: follow this test's Koin.
        val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
        val lazyHolder = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
        holder.set(LocalKoinApplication, lazyHolder.newInstance({ GlobalContext.get() }))
        holder.set(LocalKoinScope, lazyHolder.newInstance({ GlobalContext.get().scopeRegistry.rootScope }))
    }

    /**
     * Closes the home and runs its last frames: Compose's main-thread dispatcher is static, and a
     * frame it still waits for when Robolectric clears the looper between tests would never come.
     */
    @After
    fun tearDown() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        stopKoin()
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    private fun open(intent: Intent? = null) {
        controller = Robolectric.buildActivity(MainActivity2::class.java, intent).setup()
        activity = controller.get()
    }

    private fun roots(view: View = activity.window.decorView): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    /** Runs 100 ms of frames, then lays Compose out as the Compose test rule does (Robolectric draws nothing). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        roots().forEach { it.measureAndLayoutForTest() }
    }

    /** Idles until [done] holds (background loads post back to the main looper), at most 60 s. */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
    }

    private fun nodes(): List<SemanticsNode> = nodes(activity.window.decorView)

    private fun texts() = texts(activity)

    private fun described(description: String) =
        nodes().any { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    /** Clicks the nearest clickable node around the first one [matches] picks. */
    private fun click(matches: (SemanticsNode) -> Boolean) {
        var target: SemanticsNode? = nodes().first(matches)
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun clickText(text: String) =
        click { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    private fun clickDescribed(description: String) =
        click { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    /**
     * Home's upgrade check: it runs on resume (UpgradeCheckerLauncher) through the in-app update
     * service, which this build lacks, so UpgradeResultCallback takes its failed-fetch path: the "now"
     * slot reports no update and the home shows no upgrade entry.
     */
    @Test
    fun homeUpgradeCheckRunsAndEndsWithNoUpdate() {
        open()
        val manager = activity.upgradeViewModel
        idleUntil { manager.canUpdateStream.replayCache.isNotEmpty() }
        assertEquals(listOf(false to true), manager.canUpdateStream.replayCache)
        assertEquals(1, UpgradeRecord.getInstance(activity).currentPoint())
        assertFalse(activity.mainViewModel.uiState.value.upgradeVisible)
    }

    /**
     * The home's reminder rule (UpgradeChecker.shouldRemindUpgrade): the first reminder of an update
     * is forced, later ones wait until more checks than the interval passed since the last one, and
     * four reminders end them.
     */
    @Test
    fun upgradeReminderWaitsForItsIntervalAndStopsAfterFour() {
        open()
        val record = UpgradeRecord.getInstance(activity)
        SettingsProvider.getInstance(activity).preferences.edit().putInt("pi_lmdsooat", 3).commit()
        assertTrue(UpgradeChecker.shouldRemindUpgrade(activity))
        record.checkCount = 10
        record.onReminded()
        record.checkCount = 13
        assertFalse(UpgradeChecker.shouldRemindUpgrade(activity))
        record.checkCount = 14
        assertTrue(UpgradeChecker.shouldRemindUpgrade(activity))
        repeat(3) { record.onReminded() }
        record.checkCount = 30
        assertFalse(UpgradeChecker.shouldRemindUpgrade(activity))
    }

    /** Job 1: the home opens on the Widgets tab, and the bottom bar switches to Themes and My. */
    @Test
    fun homeOpensOnWidgetsAndTheBottomBarSwitchesTabs() {
        open()
        idleUntil { "Photo" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Widgets", "Themes", "My", "Photo")))

        clickText("Themes")
        assertEquals(BottomTab.ROUTE_THEMES, activity.mainViewModel.uiState.value.currentTab)
        // the bundled theme list (assets/home-data-theme.json) starts with its "Hot" group
        idleUntil { "Popular" in texts() }
        assertTrue(texts().toString(), "Popular" in texts())

        clickText("My")
        assertEquals(BottomTab.ROUTE_MY, activity.mainViewModel.uiState.value.currentTab)
        idleUntil { "You have no widgets yet" in texts() }
        assertTrue(texts().toString(), "You have no widgets yet" in texts())
    }

    /** The My tab's pro animation (the one unlabelled control in its 56 dp top bar) opens the paywall with the home origin. */
    @Test
    fun theMyTabsProIconOpensThePaywall() {
        open()
        idleUntil { "My" in texts() }
        clickText("My")
        idleUntil { "You have no widgets yet" in texts() }
        click { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.boundsInRoot.bottom < 56f &&
            n.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() && n.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty() }
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SubscribeActivity2::class.java.name, started.component?.className)
        assertEquals("HOME", started.getStringExtra("er"))
    }

    /** Job 2: a tap on a widget kind in the Widgets tab starts its editor with the kind's size, style and source. */
    @Test
    fun aTapOnAWidgetKindStartsItsEditor() {
        val started = editorStartedByTap("Photo SMALL")
        assertEquals(AddPhotoActivity::class.java.name, started.component?.className)
        assertEquals(WidgetSize.SMALL, IntentCompat.getParcelableExtra(started, "esws", WidgetSize::class.java))
        assertEquals("HOME", started.getStringExtra("esr"))
        assertEquals(0L, started.getLongExtra("elmwid", -1L)) // a new widget, none edited
    }

    /** Opens the home, taps the Widgets tab's item of that description and gives the intent it started. */
    private fun editorStartedByTap(description: String): Intent {
        open()
        idleUntil { described(description) }
        clickDescribed(description)
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * The Photo section offers the distance widget (bundled home data); its tap opens the
     * distance editor for a new widget, which saves a distance widget of the tapped size once location
     * is allowed and a friend is picked (as the friends screen hands it back: the editor is singleTask).
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theDistanceItemOpensTheDistanceEditorWhichSavesItsWidget() {
        val started = editorStartedByTap("Distance SMALL")
        assertEquals(AddDistanceActivity::class.java.name, started.component?.className)
        assertEquals(DefaultWidgetStyle.DEFAULT, IntentCompat.getParcelableExtra(started, "eswst", DefaultWidgetStyle::class.java))

        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val editor = Robolectric.buildActivity(AddDistanceActivity::class.java, started).setup()
        editor.newIntent(Intent().putExtra("Friend_id", 7).putExtra("Friend_nickname", "Ann").putExtra("Friend_avatar", ""))
        val root = editor.get().window.decorView
        fun addButton() = nodes(root).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Add widget" } }
        idleUntil { roots(root).forEach { it.measureAndLayoutForTest() }; addButton() != null }
        var target = addButton()
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        target!!.config[SemanticsActions.OnClick].action!!.invoke()

        val repo = GlobalContext.get().get<WidgetRepo>()
        fun saved() = runBlocking { repo.myWidgetDao().getAll() }.filter { it.type == WidgetType.Distance }
        idleUntil { saved().isNotEmpty() }
        assertEquals(listOf(WidgetSize.SMALL), saved().map { it.size })
        editor.pause().stop().destroy()
    }

    /**
     * Job 3: the My tab lists the saved widgets from Room; a tap opens the saved widget's editor, and
     * a delete in edit mode soft-deletes it so it leaves the list.
     */
    @Test
    fun myTabListsSavedWidgetsAndADeleteRemovesOne() {
        val repo = GlobalContext.get().get<WidgetRepo>()
        val id = runBlocking {
            repo.myWidgetDao().insert(MyWidgetEntity(type = WidgetType.Clock, style = "Simple1", size = WidgetSize.SMALL, extraData = null))
        }
        open()
        idleUntil { "My" in texts() }
        clickText("My")
        idleUntil { described("edit") }
        assertTrue(described("my widget $id"))

        clickDescribed("my widget $id")
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AddClockActivity::class.java.name, started.component?.className)
        assertEquals(id, started.getLongExtra("elmwid", 0L))
        assertEquals("MY", started.getStringExtra("esr"))
        Thread.sleep(600) // past the list's click throttle (500 ms of wall-clock time)
        idleUntil { described("edit") }

        clickDescribed("edit")
        clickDescribed("delete $id")
        idleUntil { !described("my widget $id") }
        assertTrue(texts().toString(), "You have no widgets yet" in texts())
        // a soft delete: the row stays, marked deleted
        assertTrue(runBlocking { repo.myWidgetDao().getById(id) }!!.deleted)
    }

    /** A home-screen widget's tap (its deep link, through the splash) opens that saved widget's editor. */
    @Test
    fun aWidgetDeepLinkOpensTheSavedWidgetsEditor() {
        val repo = GlobalContext.get().get<WidgetRepo>()
        val id = runBlocking {
            repo.myWidgetDao().insert(MyWidgetEntity(type = WidgetType.Clock, style = "Simple1", size = WidgetSize.MEDIUM, extraData = null))
        }
        val deepLink = WidgetRoutes.toDeepLink(WidgetRoutes.buildWidgetDetailRoute(WidgetType.Clock, WidgetSize.MEDIUM, ClockStyle.Simple1, id, 7))
        open(Intent().putExtra(MainActivity2.EXTRA_DEEPLINK_ROUTE, deepLink))
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AddClockActivity::class.java.name, started.component?.className)
        assertEquals(WidgetSize.MEDIUM, IntentCompat.getParcelableExtra(started, "esws", WidgetSize::class.java))
        assertEquals(id, started.getLongExtra("elmwid", 0L))
        assertEquals(7, started.getIntExtra("eiawi", -1))
    }

    /** A home opened by a tab's deep link and restored from its saved state keeps the tab the user chose. */
    @Test
    fun aRestoredHomeKeepsTheChosenTabOverItsDeepLink() {
        val intent = Intent().putExtra(MainActivity2.EXTRA_DEEPLINK_ROUTE, BottomTab.ROUTE_THEMES)
        open(intent)
        idleUntil { "My" in texts() }
        clickText("My")
        val state = Bundle()
        controller.pause().stop().saveInstanceState(state).destroy()
        controller = Robolectric.buildActivity(MainActivity2::class.java, intent).setup(state)
        activity = controller.get()
        assertEquals(BottomTab.ROUTE_MY, activity.mainViewModel.uiState.value.currentTab)
    }

    /**
     * Job 4: an editor closing (its UiState.Shown on the EventBus) brings the home's rating prompt
     * to a new user, counted once shown; the same day a second close brings none.
     */
    @Test
    fun anEditorClosingBringsTheRatingPromptOncePerDay() {
        open()
        idleUntil { "My" in texts() }
        val bus = GlobalContext.get().get<EventBus>()
        val prefs = GlobalContext.get().get<UspPrefs>()

        runBlocking { bus.publish(UiState.Shown(true, LaunchSource.Widget2Home)) }
        idleUntil { activity.supportFragmentManager.fragments.any { it is AskCloseDialog } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is AskCloseDialog })
        assertEquals(1, prefs.getOptOutReminderCount())

        (activity.supportFragmentManager.fragments.first { it is AskCloseDialog } as AskCloseDialog).dismiss()
        idle()
        runBlocking { bus.publish(UiState.Shown(true, LaunchSource.Widget2Home)) }
        repeat(10) { idle() }
        assertTrue(activity.supportFragmentManager.fragments.none { it is AskCloseDialog })
        assertEquals(1, prefs.getOptOutReminderCount())
    }

    /** The user guide the home asks for after an editor adds a widget (DialogType.UserGuide): its action sheet stays up. */
    @Test
    fun theUserGuideSheetStaysUp() {
        open()
        idleUntil { "My" in texts() }
        DialogDisplay(activity, MainViewModel.DialogType.UserGuide).show()
        idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ActionSheetDialog>().single()
        assertTrue(sheet.dialog!!.isShowing)
    }

    /**
     * Themes tab: a tap on a theme opens its preview with the theme's index in the whole list, and
     * the index the preview hands back scrolls the list to that theme. The bundled list gives the
     * rows [Hot] [Spring, Night] [Dark] [Ink, -]: Ink is the third theme.
     */
    @Test
    fun aThemeTapOpensItsPreviewWithTheThemesIndex() {
        open()
        idleUntil { "Themes" in texts() }
        clickText("Themes")
        idleUntil { described("Spring") }
        // Ink's row lies below the screen: the list scrolls to it (its last row, index 3).
        nodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.config[SemanticsActions.ScrollToIndex].action!!.invoke(3)
        idleUntil { described("Ink") }
        // The snapshot's pager carries the theme's name; its shown screenshot takes the tap.
        val pager = nodes().first { "Ink" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        fun clickable(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null } ?: n.children.firstNotNullOfOrNull { clickable(it) }
        clickable(pager)!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ThemePreviewActivity::class.java.name, started.component?.className)
        assertEquals(2, started.getIntExtra("theme_index", -1))
        assertEquals(0, started.getIntExtra("wallpaper_index", -1))

        // Back from the preview, the list scrolled up again follows the theme it hands back (Ink).
        nodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.config[SemanticsActions.ScrollToIndex].action!!.invoke(0)
        idleUntil { !described("Ink") }
        shadowOf(activity).receiveResult(started, android.app.Activity.RESULT_OK, Intent().putExtra("themeIndex", 2))
        idleUntil { described("Ink") }
        assertTrue(described("Ink"))
    }

    /**
     * Screenshots are blocked while the Themes tab shows (AntiCaptureUpdater): it sets FLAG_SECURE
     * on the home's window, and the Widgets tab clears it. Waits up to 60 s a step (slow CI).
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theThemesTabBlocksScreenshotsAndTheWidgetsTabAllowsThem() {
        fun secure() = (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE) != 0
        fun waitFor(done: () -> Boolean) {
            val deadline = System.nanoTime() + Duration.ofSeconds(60).toNanos()
            while (!done() && System.nanoTime() < deadline) {
                Snapshot.sendApplyNotifications()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17))
                roots().forEach { it.measureAndLayoutForTest() }
            }
        }
        open()
        waitFor { "Themes" in texts() }
        assertFalse(secure())
        clickText("Themes")
        waitFor { secure() }
        assertTrue(secure())
        clickText("Widgets")
        waitFor { !secure() }
        assertFalse(secure())
    }

    /** The home's banner goes to the ad stand-in, which fills nothing: the code's failure path. */
    @Test
    fun theHomeBannerTakesTheAdsFailurePath() {
        open()
        idleUntil { activity.bannerAdManager.adStateFlow.value is LoadState.LoadFailed }
        assertTrue(activity.bannerAdManager.adStateFlow.value is LoadState.LoadFailed)
    }

    /**
     * A VIP user (set paid by the test) gets no banner and no pro button in the Themes tab's top
     * bar; the button comes back once the VIP state ends.
     */
    @Test
    fun aVipUserGetsNoBannerAndNoProButton() {
        val billing = GlobalContext.get().get<BillingRepo>()
        billing.vipState.value = true
        open()
        idleUntil { "Themes" in texts() }
        fun buttons() = nodes().count { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
        val widgetsVipButtons = buttons()
        clickText("Themes")
        idleUntil { described("Spring") }
        repeat(5) { idle() }
        assertEquals(LoadState.Init, activity.bannerAdManager.adStateFlow.value)
        val vipButtons = buttons()

        billing.vipState.value = false
        idleUntil { buttons() == vipButtons + 1 }
        assertEquals(vipButtons + 1, buttons())
        // The Widgets tab's premium entry comes back too.
        clickText("Widgets")
        idleUntil { buttons() == widgetsVipButtons + 1 }
        assertEquals(widgetsVipButtons + 1, buttons())
    }
}
