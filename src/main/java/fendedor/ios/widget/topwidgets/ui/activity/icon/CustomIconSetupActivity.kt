/*
 * Hosts the Compose screen for setting up custom icons, pins icons as home-screen shortcuts, and
 * controls ad display around the screen. onCreate logs how the screen was opened and launches the
 * view-model event, screen-capture and ad flows into lifecycleScope. It then sets content that
 * reads adContent. For one icon or a batch, the install runs at once when the shortcut permission
 * is GRANTED; otherwise a flow asks for the permission first. confirmInstall cancels both stored
 * jobs before starting a timeout job in pendingJob next to a ready handler.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon

import ads.AdHelper
import app.widget.domain.PinShortcutUseCase
import app.widget.domain.UpdateResult
import analytics.Analytics as EventLogger
import android.annotation.SuppressLint
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.eventFlow
import androidx.lifecycle.lifecycleScope
import base.ActivityAction
import app.billing.BillingRepo
import config.ConfigRepository
import dagger.hilt.android.AndroidEntryPoint
import app.eventbus.EventBus
import usecase.applyFancyFont
import icon.CustomIcon
import iconsetup.AdStatusAction
import iconsetup.IconBatchCompletion
import iconsetup.IconBatchErrorHandler
import iconsetup.IconBatchResultHandler
import iconsetup.IconBatchStart
import iconsetup.IconProgressAction
import iconsetup.IconRequestFlow
import iconsetup.IconSetupComposables
import iconsetup.InstallIconAction
import iconsetup.InstallReadyHandler
import iconsetup.InstallTimeoutHandler
import iconsetup.NoNetworkHandler
import iconsetup.PermissionErrorHandler
import iconsetup.PermissionGrantedAction
import iconsetup.PermissionRequestStart
import iconsetup.PermissionResultFlow
import iconsetup.ScreenCaptureLifecycleAction
import iconsetup.ScreenCaptureObserver
import iconsetup.loadShortcutBitmap
import install.InstallTask
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import logging.AppLogger
import logging.FileLogger
import screen.ScreenNameProvider
import setup.ActivityResourceProvider
import setup.AdHelperFactory
import shared.ActivityCallback
import shared.ActivityObjectProvider
import shared.ActivityValueProvider
import shared.ConstantSupplier
import shortcut.InstallShortcutPermissionState
import shortcut.checkInstallShortcutPermission
import theme.ThemeInfo
import usecase.GetFancyFontListUseCase
import usecase.IsNetworkAvailableUseCase
import userdata.UserDataRepository
import widget.WidgetAdder
import widgetadd.WidgetHelper

@SuppressLint("UnsafeOptInUsageError")
@AndroidEntryPoint
class CustomIconSetupActivity : Hilt_CustomIconSetupActivity(), ScreenNameProvider {
    override val screenName: String = "diyicon"

    val viewModel: CustomIconSetupViewModel by viewModels()

    private val fileLogger = FileLogger()

    val activityValue: Lazy<Any?> = lazy(ActivityValueProvider(this, 11))

    val adHelper: AdHelper by lazy(AdHelperFactory(this, 9))

    /**
     * Compose state read inside setContent, so replacing its value recomposes the screen. It holds
     * initialContent until onCreate picks ad-free or ad-driven content.
     */
    val adContent: MutableState<@Composable () -> Unit> =
        mutableStateOf(IconSetupComposables.initialContent)

    val activityResource: Lazy<Any?> = lazy(ActivityResourceProvider(this, 6))

    val activityObject: Lazy<Any?> = lazy(ActivityObjectProvider(this, 10))

    private val widgetHelper = WidgetHelper(this)

    @Inject
    lateinit var userDataRepo: UserDataRepository

    @Inject
    lateinit var configRepo: ConfigRepository

    @Inject
    lateinit var isNetworkAvailableUseCase: IsNetworkAvailableUseCase

    @Inject
    lateinit var getFancyFontListUseCase: GetFancyFontListUseCase

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var pinShortcutUseCase: PinShortcutUseCase

    @Inject
    lateinit var billingHelper: BillingRepo

    var sessionJob: Job? = null

    /**
     * Holds the timeout job started by confirmInstall, so a later attempt or cancelPendingJob can
     * stop it.
     */
    var pendingJob: Job? = null

    /**
     * Returns UpdateResult.Failure without calling the pin use case when no bitmap can be
     * loaded for the icon.
     */
    suspend fun installShortcut(icon: CustomIcon): Any? {
        val bitmap = loadShortcutBitmap(this, icon)
        if (bitmap == null) {
            return UpdateResult.Failure
        }
        // The label passes through applyFancyFont using the style's font name. A null
        // icon.packageName falls back to this app's own package, and the lifecycle event flow is
        // passed along with the bitmap icon.
        return pinShortcutUseCase(
            icon.id,
            Icon.createWithBitmap(bitmap),
            applyFancyFont(getFancyFontListUseCase, icon.style.fontName, icon.label),
            icon.packageName ?: packageName,
            lifecycle.eventFlow
        )
    }

    /**
     * With GRANTED the install action runs at once and the method returns. UNKNOWN and DENIED fall
     * through to a permission flow launched in lifecycleScope, so that flow ends with the
     * activity's lifecycle.
     */
    fun installIcon(icon: CustomIcon) {
        val install = InstallIconAction(WidgetAdder(), this, icon)
        val state = checkInstallShortcutPermission(this)
        AppLogger.tag("CustomIcon")
        AppLogger.d("installShortcutPermissionState: $state")
        when (state) {
            InstallShortcutPermissionState.GRANTED -> {
                install()
                return
            }
            InstallShortcutPermissionState.UNKNOWN, InstallShortcutPermissionState.DENIED -> Unit
        }
        // Ask for the permission first and install once it is granted.
        val resultSupplier = ConstantSupplier(Unit, 1)
        val permissionResults = PermissionResultFlow(resultSupplier, this, icon)
        val requestStart = PermissionRequestStart(this, null)
        // onStart sends the permission request before the first result is read, and take(1) keeps
        // only that first result, so the grant action runs at most once.
        val firstResult = permissionResults.onStart(requestStart).take(1)
        val grantedAction = PermissionGrantedAction(this, install, null)
        val onGranted = firstResult.onEach(grantedAction)
        val errorHandler = PermissionErrorHandler(this, null)
        // catch covers failures from the request and grant steps above it; nothing runs until
        // launchIn starts collection.
        onGranted.catch(errorHandler).launchIn(lifecycleScope)
    }

    /**
     * An empty list does nothing. The three IntRefs start at 0 and are shared counters read and
     * written by the progress, completion and result handlers below.
     */
    fun installIcons(icons: ArrayList<CustomIcon>) {
        if (icons.isNotEmpty()) {
            // The install task is built before the permission check so both the GRANTED branch and
            // the final result handler can use the same one.
            val install = InstallTask(WidgetAdder(), this, icons, 1)
            val resultRef = kotlin.jvm.internal.Ref.IntRef()
            val progressRef = kotlin.jvm.internal.Ref.IntRef()
            val pendingRef = kotlin.jvm.internal.Ref.IntRef()
            val state = checkInstallShortcutPermission(this)
            AppLogger.tag("CustomIcon")
            AppLogger.d("installShortcutPermissionState: $state")
            when (state) {
                InstallShortcutPermissionState.GRANTED -> {
                    install()
                    return
                }
                InstallShortcutPermissionState.UNKNOWN, InstallShortcutPermissionState.DENIED -> Unit
            }
            // Each icon becomes one request; the progress action updates the shared counters per
            // result, and takeWhile ends collection once IconBatchCompletion rejects a value based
            // on pendingRef.
            val iconFlow = icons.asFlow()
            val requests = IconRequestFlow(iconFlow, this)
            val progressAction = IconProgressAction(this, resultRef, progressRef, pendingRef, null)
            val withProgress = requests.onEach(progressAction)
            val completion = IconBatchCompletion(pendingRef, null)
            val completed = withProgress.takeWhile(completion)
            val errorHandler = IconBatchErrorHandler(3, null)
            val guarded = completed.catch(errorHandler)
            val batchStart = IconBatchStart(this, null)
            // batchStart runs before the first icon is requested.
            val started = guarded.onStart(batchStart)
            val resultHandler = IconBatchResultHandler(this, resultRef, icons, pendingRef, install, null)
            // onCompletion runs once, however the flow ends, and hands the counters, the icon list
            // and the install task to the result handler.
            started.onCompletion(resultHandler).launchIn(lifecycleScope)
        }
    }

    /**
     * Cancelling and then clearing the field makes repeated calls harmless no-ops.
     */
    fun cancelSessionJob() {
        sessionJob?.cancel(null)
        sessionJob = null
    }

    fun cancelPendingJob() {
        pendingJob?.cancel(null)
        pendingJob = null
    }

    fun setAdContent(content: @Composable () -> Unit) {
        adContent.value = content
    }

    /**
     * Order matters: old jobs are cancelled first, the network check may end the call, and only
     * then are the timeout and ready handlers started.
     */
    fun confirmInstall(
        currentTheme: ThemeInfo.Theme,
        type: ThemeInfo.Type,
        onFail: () -> Unit
    ) {
        // Stops any timeout from an earlier attempt so it cannot keep running next to the new one.
        cancelSessionJob()
        cancelPendingJob()

        // Without network only NoNetworkHandler runs, with onFail, theme and type; no timeout is
        // started.
        if (!isNetworkAvailableUseCase.isAvailable()) {
            lifecycleScope.launch(block = NoNetworkHandler(null, onFail, currentTheme, type, this))
            return
        }

        // Throws if the repository has not been injected yet.
        userDataRepo

        // For example, a config value of 15 becomes a 15-second Duration passed to the timeout
        // handler.
        val limit = configRepo.installTimeoutSeconds().toDuration(DurationUnit.SECONDS)

        // Runs on Dispatchers.IO and is stored in pendingJob; the ready handler below is launched
        // on lifecycleScope's default dispatcher and is not stored.
        pendingJob = lifecycleScope.launch(
            Dispatchers.IO,
            block = InstallTimeoutHandler(limit, this, currentTheme, onFail, type, null)
        )

        lifecycleScope.launch(block = InstallReadyHandler(null, onFail, currentTheme, type, this))
    }

    override fun finish() {
        AppLogger.tag("SyneNoMixHelper")
        AppLogger.d("onDestroy, isImpression: " + adHelper.isImpression + ", isMax: " + adHelper.isMax())
        // The ad shows only when isImpression is true and either the helper is not isMax or it
        // canShow. For example, isImpression true, isMax true and canShow false skips the ad.
        // super.finish runs in every case.
        if (adHelper.isImpression && (!adHelper.isMax() || adHelper.canShow())) {
            adHelper.show(this)
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Logs "new" when the intent extra says the screen came from the custom icon edit screen,
        // otherwise "my".
        EventLogger.log(
            "diy_icon_install_show",
            if (intent.getBooleanExtra("extra_from_custom_icon_edit_screen", false)) "new" else "my"
        )
        // Runs on every onCreate, including recreation after a configuration change.
        userDataRepo.markIconSetupOpened()
        window.setFlags(8192, 8192)
        // The screen-capture observer is tied to lifecycle events only on SDK 34 and newer.
        if (Build.VERSION.SDK_INT >= 34) {
            val screenCaptureObserver = ScreenCaptureObserver(this)
            val lifecycleEvents = lifecycle.eventFlow
            val screenCaptureAction = ScreenCaptureLifecycleAction(this, screenCaptureObserver, null)
            lifecycleEvents.onEach(screenCaptureAction).launchIn(lifecycleScope)
        }
        val events = viewModel.events
        val eventAction = ViewModelEventAction(this, null)
        events.onEach(eventAction).launchIn(lifecycleScope)
        // Checked once at creation: ads need the helper enabled and a non-premium state at that
        // moment.
        val showAds = adHelper.isEnabled() && !viewModel.currentState().isPremium
        // Shared by the content updater and the lifecycle action, so both see whether ad content
        // has already been shown.
        val shownRef = kotlin.jvm.internal.Ref.BooleanRef()
        if (!showAds) {
            setAdContent(IconSetupComposables.adFreeContent)
        } else {
            val updateAdContent = AdContentUpdater(this, shownRef)
            val adStatus = viewModel.adState.status
            val adStatusAction = AdStatusAction(this, updateAdContent, null)
            adStatus.onEach(adStatusAction).launchIn(lifecycleScope)
            val lifecycleEvents = lifecycle.eventFlow
            val adLifecycleAction = AdLifecycleAction(this, updateAdContent, shownRef, null)
            lifecycleEvents.onEach(adLifecycleAction).launchIn(lifecycleScope)
        }
        // The second argument is true when the ad helper cannot show. remember keyed on the
        // activity creates each callback once per activity instance rather than on every
        // recomposition.
        setContent {
            CustomIconSetupScreen(
                fileLogger,
                !adHelper.canShow(),
                adContent.value,
                viewModel,
                remember(this@CustomIconSetupActivity) { ActivityCallback(this@CustomIconSetupActivity, 7) },
                remember(this@CustomIconSetupActivity) { ActivityAction(this@CustomIconSetupActivity, 5) }
            )
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
