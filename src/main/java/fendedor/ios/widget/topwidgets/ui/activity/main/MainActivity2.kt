package fendedor.ios.widget.topwidgets.ui.activity.main

import ad.banner.ui.BannerAdManager
import ad.banner.ui.BannerLifecycleObserver
import ad.banner.ui.Placement
import ad.full.AdType
import ad.full.FullAdManager
import ad.full.LaunchSource
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.billing.BillingRepo
import config.FeatureFlags
import adstore.AdStore
import app.activity.coroutines.AntiCaptureUpdater
import app.activity.coroutines.BottomTab
import app.activity.coroutines.FinishEventFlatMap
import app.activity.coroutines.FullAdReloader
import app.activity.coroutines.RatingFeedbackHandler
import app.activity.coroutines.RatingHandler
import app.activity.coroutines.WidgetFinishEventFlow
import app.consent.RatingManager
import app.distance.gps.PermissionFlowSelector
import app.theme.ScreenTab
import app.widget2.MessageDisplay
import app.widget2.MessageSeverity
import fendedor.ios.widget.topwidgets.R
import app.eventbus.EventBus
import app.eventbus.UiState
import app.upgrade2.UpgradeCheckerManager2
import app.widget.domain.PinWidgetSupportUseCase
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.eventFlow
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import ratedialog.RateDialog
import app.activity.coroutines.StartWidgetActivityCoroutine
import app.activity.coroutines.UpgradeCheckerLauncher
import app.activity.coroutines.WidgetMetaInfo
import app.shortcut.Referral
import app.storage.UspPrefs
import app.widget.domain.WidgetByIdUseCase
import app.friend.FriendRepo
import app.widget.domain.PinWidgetUseCase
import app.widget.domain.TimeTickDispatcher
import app.widget2.WidgetSnackbarHost
import app.widget2.WidgetSnackbarHostState
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import base.BaseActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home: a Compose HomeScreen with the bottom bar tabs Widgets / Themes / My. A widget kind
 * tapped in the Widgets tab (or a saved widget in the My tab) opens its editor through
 * StartWidgetActivityCoroutine, after the full-screen ad flow. The home's prompts (rating,
 * notification rationale, tutorials, upgrade) are queued in MainViewModel and shown one at a time.
 *
 * Started by the splash (StartNextActivityJob) with start / startWithDeepLink, and by the editors
 * when they close as the last screen (MainActivityLauncher.start).
 */
class MainActivity2 : BaseActivity() {

    val mainViewModel: MainViewModel by viewModel()

    /** Looks up a saved widget by id (theme widgets open their own preview). */
    val themeLazy: Lazy<WidgetByIdUseCase> = inject()

    /** The home's own full-screen ad, used while the splash left none (FullAdReloader). */
    val pinWidgetAdLazy: Lazy<FullAdManager> = lazy { FullAdManager(AdType.Interstitial) }

    /**
     * The full-screen ad shown after an editor or before a theme opens: the session's (AdStore),
     * else the home's own; the stand-in loads none.
     */
    val fullAdManager: FullAdManager get() = AdStore.fullAdManager ?: pinWidgetAdLazy.value

    /** Whether the launcher pins widgets (the note after a widget was added depends on it). */
    val analyticsLazy: Lazy<PinWidgetSupportUseCase> = inject()

    /** The rating prompt's counters: an added widget counts towards the prompt. */
    val upgradeManagerLazy: Lazy<RatingManager> = inject()

    /** The same counters: a shown rating prompt uses up one pending count. */
    val ratingManagerLazy: Lazy<RatingManager> = inject()

    /** The editors publish their finish events (app.eventbus.UiState) here. */
    val eventBus: EventBus by inject()

    /** The update checker (UpgradeCheckerLauncher); the update file's address stays hidden, so no update is offered. */
    val upgradeViewModel: UpgradeCheckerManager2 by inject()

    /** The widget whose editor opens once the ad flow ends. */
    var pendingWidgetMeta: WidgetMetaInfo? = null

    /** The theme that opens once the ad flow ends. */
    var pendingTheme: ThemeLaunchTarget? = null

    /** The saved themes, looked up when a theme is tapped (saved ones open in set-up). */
    val themeDatabaseLazy: Lazy<ThemeDatabase> = inject()

    /** App-wide preferences (first-run flags, counters of the prompts). */
    val preferences: UspPrefs by inject()

    val uspPrefs: UspPrefs get() = preferences

    /** The VIP state: a VIP user gets no banner. */
    val billingRepo: BillingRepo by inject()

    /** The banner under the bottom bar, loaded, resumed and cleared with the home (BannerLifecycleObserver). */
    val bannerAdManager by lazy {
        BannerAdManager(Placement.HOME).also { lifecycle.addObserver(BannerLifecycleObserver(it)) }
    }

    /** Pins a saved widget of the My tab to the launcher. */
    val widgetDaoLazy: Lazy<PinWidgetUseCase> = inject()

    /** Binds a pinned distance widget to its friend on the tracker server. */
    val crashReporterLazy: Lazy<FriendRepo> = inject()

    /** Tells the widgets that one was just pinned (TimeTick.PIN). */
    val widgetAdServiceLazy: Lazy<TimeTickDispatcher> = inject()

    /** The app-wide scope: a binding started here outlives the home. */
    val appScopeLazy: Lazy<CoroutineScope> = inject()

    /** The home's toasts and notifications, drawn over the tabs. */
    internal val snackbarHost = WidgetSnackbarHostState()

    /** Starts a screen whose result the home waits for (the theme preview: the Themes tab scrolls to the theme it showed last). */
    val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.takeIf { it.hasExtra("themeIndex") }?.let { mainViewModel.setTabArgument(it.getIntExtra("themeIndex", 0).toString()) }
            mainViewModel.refresh()
        }

    /** Registered while a theme list shows (AntiCaptureUpdater): a screenshot brings the warning toast. */
    val dialogFlowLazy: Lazy<Activity.ScreenCaptureCallback> = lazy {
        Activity.ScreenCaptureCallback {
            lifecycleScope.launch {
                snackbarHost.showSnackbar(getString(R.string.screen_capture_warning), MessageSeverity.Warn, MessageDisplay.Toast)
            }
        }
    }

    /** The tag the home's dialog fragments are shown under. */
    val dialogTag: String = "main_dialog"

    val pendingDialogs: MutableList<MainViewModel.DialogType>
        get() = mainViewModel.pendingDialogs

    @JvmName("mainViewModelOf")
    fun getMainViewModel(): MainViewModel = mainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) intent?.getStringExtra(EXTRA_DEEPLINK_ROUTE)?.let { route ->
            AppLogger.tag("DeepLink")
            AppLogger.log("open route: $route")
            routeOf(route)?.let { mainViewModel.updateCurrentTab(it) } ?: openWidgetDeepLink(route)
        }
        mainViewModel.onDialogRequested = { lifecycleScope.launch { ShowBottomDialogCoroutine(it, mainViewModel).invoke() } }
        lifecycleScope.launch {
            mainViewModel.events.collect { DialogFlowCollector(this@MainActivity2).invoke(it) }
        }
        // A prompt asked for while the home was hidden (the rating after an editor) shows on return.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                mainViewModel.pendingDialogs.maxByOrNull { it.priority }
                    ?.let { DialogFlowCollector(this@MainActivity2).invoke(it) }
            }
        }
        // An editor closed: rating prompt or full-screen ad, then its note (FinishEventFlatMap).
        lifecycleScope.launch {
            WidgetFinishEventFlow(eventBus.eventFlow.filterNotNull())
                .transform<Any, Any?> {
                    FinishEventFlatMap(this@MainActivity2).emit(this, it as UiState)
                }
                .collect()
        }
        // The full-screen ad is loaded again on each return to the home (not on the My tab).
        lifecycleScope.launch {
            mainViewModel.uiState.map { it.currentTab }.distinctUntilChanged()
                .combine(lifecycle.eventFlow) { tab, event -> tab to event }
                .collect { FullAdReloader(this@MainActivity2).invoke(it) }
        }
        // Screenshots are blocked on the Themes tab and on the My tab's themes (AntiCaptureUpdater).
        lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            (PermissionFlowSelector(mainViewModel.uiState, 1) as Flow<Pair<String, ScreenTab>>).distinctUntilChanged()
                .collect { AntiCaptureUpdater(this@MainActivity2).invoke(it) }
        }
        setContent {
            MaterialTheme {
                val uiState by mainViewModel.uiState.collectAsState()
                val dialogState = mainViewModel.dialogState().collectAsState()
                val bannerState by bannerAdManager.adStateFlow.collectAsStateWithLifecycle()
                val vip by billingRepo.vipFlow.collectAsState()
                LaunchedEffect(Unit) { DialogLifecycleLauncher(this@MainActivity2, dialogState) }
                Box {
                    HomeScreen(
                        vm = org.koin.androidx.compose.koinViewModel(),
                        themeIndex = uiState.tabArgument?.toIntOrNull(),
                        showBanner = FeatureFlags.config.getBoolean("ad_enable_home_banner", true),
                        isPremium = vip,
                        loadState = bannerState,
                        onSettingClicked = SettingsOpenAction(this@MainActivity2),
                        onWidgetItemClicked = { widget ->
                            WidgetMetaInfoConsumer(this@MainActivity2).invoke(
                                WidgetMetaInfo(widget.type, widget.size, widget.style, widget.id, null, app.shortcut.Referral.MY)
                            )
                        },
                        onWidgetClicked = WidgetClickHandler(WidgetMetaInfoConsumer(this@MainActivity2)),
                        onPinAppWidgetClicked = ResultForwarder(ResultLaunchHandler(this@MainActivity2)),
                        onThemeClicked = ThemeItemClickHandler(this@MainActivity2),
                        onTutorialsClicked = TutorialsClickListener(this@MainActivity2),
                        onSubscribeClick = SubscribeResultHandler(this@MainActivity2),
                        currentRoute = uiState.currentTab,
                        onTabChanged = TabSelectHandler(this@MainActivity2),
                        myTab = uiState.myTab,
                        onMyTabChanged = UpdateMyTabReference(mainViewModel),
                    )
                    WidgetSnackbarHost(snackbarHost, Modifier.align(Alignment.TopCenter))
                }
            }
        }
        // The update check runs on each resume (UpgradeCheckerLauncher); its results and the
        // install events reach the home's state.
        lifecycleScope.launch { UpgradeCheckerLauncher(this@MainActivity2).invoke() }
        lifecycleScope.launch { upgradeViewModel.canUpdateStream.collect { UpgradeCheckHandler(this@MainActivity2).invoke(it) } }
        lifecycleScope.launch { upgradeViewModel.installEventsStream.collect { DownloadStateHandler(this@MainActivity2).invoke(it) } }
        mainViewModel.onCreated()
    }

    /**
     * A home-screen widget's deep link (WidgetRoutes.buildWidgetDetailRoute, through the splash):
     * opens the editor of the saved widget it names, bound to its launcher widget.
     */
    private fun openWidgetDeepLink(deepLink: String) {
        val uri = Uri.parse(deepLink)
        val myWidgetId = uri.getQueryParameter("widgetId")?.toLongOrNull() ?: return
        val appWidgetId = uri.getQueryParameter("appWidgetId")?.toIntOrNull()
        lifecycleScope.launch {
            val widget = themeLazy.value.getWidgetById(myWidgetId) ?: return@launch
            loadWidgetInfo(WidgetMetaInfo(widget.type, widget.size, widget.style, widget.id, appWidgetId, Referral.MY))
        }
    }

    /** The ad flow run before a theme opens (see the companion's createAdStateFlow). */
    fun createAdStateFlow(launchSource: LaunchSource): Flow<Any?> = createAdStateFlow(this, launchSource)

    /** Opens the editor of the widget the user picked; called once the ad flow completes. */
    fun loadWidgetInfo(widgetMetaInfo: WidgetMetaInfo) {
        lifecycleScope.launch {
            StartWidgetActivityCoroutine(widgetMetaInfo, this@MainActivity2).invoke()
        }
    }

    /**
     * Shows the prompt taken from the queue (DialogDisplay). With null (a prompt is on show, or the
     * home is not resumed) nothing is shown and the queued prompts wait.
     */
    fun dialogDisplay(dialogType: MainViewModel.DialogType?) {
        if (dialogType == null) return
        mainViewModel.onDialogShown(dialogType)
        AppLogger.tag("DialogFlow")
        AppLogger.log("display $dialogType")
        DialogDisplay(this, dialogType).show()
    }

    /** The rating dialog (RateDialog); [onClose] learns whether five stars were given. */
    fun showConsentDialog(onClose: (Boolean) -> Unit) = showConsentDialog(this, onClose)

    /** A prompt closed: the next queued one may show. */
    fun dismissDialogs(result: Boolean) {
        AppLogger.tag("DialogFlow")
        AppLogger.log("dismissDialogs $result")
        mainViewModel.onDialogDismissed()
        mainViewModel.pendingDialogs.maxByOrNull { it.priority }?.let { next ->
            lifecycleScope.launch { DialogFlowCollector(this@MainActivity2).invoke(next) }
        }
    }

    companion object {
        const val EXTRA_DEEPLINK_ROUTE = "extra_deeplink_route"

        private fun routeOf(route: String): String? =
            BottomTab.ALL.firstOrNull { route == it.route || route.startsWith(it.route + "/") }?.route

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, newTask: Boolean = false) {
            val intent = Intent(context, MainActivity2::class.java)
            if (newTask || context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithDeepLink(context: Context, deepLink: String?) {
            AppLogger.tag("DeepLink")
            AppLogger.log("startWithDeepLink: $deepLink")
            val intent = Intent(context, MainActivity2::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            if (!deepLink.isNullOrBlank()) intent.putExtra(EXTRA_DEEPLINK_ROUTE, deepLink)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openDeeplink(context: Context, deepLink: String?) = startWithDeepLink(context, deepLink)

        /**
         * The full-screen ad for [source]. It emits once when the ad was shown or could not be
         * (the stand-in never has one), so the flow's completion is where the caller goes on.
         */
        @JvmStatic
        fun showFullAd(activity: MainActivity2, source: LaunchSource?): Flow<Any?> =
            activity.fullAdManager.showAd(0L, source ?: LaunchSource.Widget2Home, activity)

        /**
         * The rating dialog: five stars are stored (RatingHandler), fewer open feedback
         * (RatingFeedbackHandler); [onClose] learns whether five stars were given.
         */
        @JvmStatic
        fun showConsentDialog(activity: MainActivity2, onClose: (Boolean) -> Unit) {
            RateDialog.RateDialogFactory.create(
                activity,
                RatingHandler(activity),
                RatingFeedbackHandler(activity),
                onClose,
            ).show()
        }

        /**
         * The ad flow run before an editor or a theme opens. It ends by throwing [AdFlowFinished], a
         * cancellation: ThemeSelectCoroutine opens the theme from its `catch`, WidgetMetaInfoConsumer
         * the editor from its `onCompletion`, and the launched collection ends quietly.
         */
        @JvmStatic
        fun createAdStateFlow(activity: MainActivity2, launchSource: LaunchSource): Flow<Any?> =
            (if (activity.fullAdManager.isLoaded) showFullAd(activity, launchSource) else flowOf(Unit))
                .onCompletion { cause -> if (cause == null) throw AdFlowFinished() }

        /** The end of the ad flow (see createAdStateFlow). */
        class AdFlowFinished : CancellationException("ad flow finished")
    }

    /** Starts the home from an editor or another screen. */
    object MainActivityLauncher {
        @JvmStatic
        fun start(context: Context) = MainActivity2.start(context)
    }
}
