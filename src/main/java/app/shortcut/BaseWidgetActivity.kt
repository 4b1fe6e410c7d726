/*
 * Base for widget editor screens: it reads size, style, ids and flags from launch intent extras,
 * pins a widget through the injected use case, and updates one through the injected updater.
 * Pinning runs as a flow in lifecycleScope whose start and completion handlers toggle
 * addWidgetInProgress around the system picker. Updating runs on the IO dispatcher in the injected
 * scope and then closes the activity. Results and back navigation go out as UiState values on the
 * injected event bus.
 */
package app.shortcut

import android.appwidget.AppWidgetManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.IntentCompat
import androidx.lifecycle.eventFlow
import androidx.lifecycle.lifecycleScope
import ad.full.LaunchSource
import base.BaseActivity as BaseAppActivity
import app.base.addBackPressedHandler
import androidx.activity.enableEdgeToEdge
import app.eventbus.EventBus
import app.eventbus.UiState
import app.picker.permission.PermissionIntroducer
import app.picker.permission.PermissionRequester
import app.picker.permission.TipsStateHolder
import app.tracking.trackScreenEvent
import app.tracking.widgetScreenName
import app.ui.setContentScaffoldWidget
import app.widget.domain.MyWidgetUpdater
import app.widget.domain.PinWidgetUseCase
import app.storage.UspPrefs as WidgetSettings
import app.widget.domain.WidgetUpdateResult
import app.jalrerex.MyWidgetEntity
import app.widget2.WidgetSnackbarHostState
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.StyleOption
import dto.MyWidgetDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

abstract class BaseWidgetActivity : BaseAppActivity() {

    private val widgetSettings: WidgetSettings by inject()
    internal val contentRepository: PinWidgetUseCase by inject()
    private val scheduler: MyWidgetUpdater by inject()
    private val playerViewModel: EventBus by inject()
    private val scope: CoroutineScope by inject()

    private val updateQueue = TipsStateHolder()
    internal val permissionHelper = PermissionRequester(this)
    val helper = PermissionIntroducer(this)
    internal val lifecycleHelper = WidgetSnackbarHostState()

    /**
     * Compose state, so UI that reads it redraws when it flips; only this module writes it,
     * through AddWidgetStartHandler and AddWidgetErrorHandler.
     */
    var addWidgetInProgress by mutableStateOf(false)
        internal set

    /**
     * The intent-backed values are lazy, so each extra is read once on first use, which must come
     * after the activity has its intent.
     */
    val widgetSize: WidgetSize by lazy {
        IntentCompat.getParcelableExtra(intent, "esws", WidgetSize::class.java) ?: WidgetSize.MEDIUM
    }

    val widgetStyle: StyleOption by lazy {
        IntentCompat.getParcelableExtra(intent, "eswst", StyleOption::class.java) ?: defaultWidgetStyle
    }
    val widgetId: Long by lazy {
        intent.getLongExtra("elmwid", 0L)
    }

    /**
     * Left as INVALID_APPWIDGET_ID when the extra is missing; it is passed as-is to updateWidgets.
     */
    private val appWidgetId: Int by lazy {
        intent.getIntExtra(
            "eiawi",
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
    }

    abstract val defaultWidgetStyle: StyleOption

    val bidEnabled: Boolean by lazy {
        intent.getBooleanExtra("ebid", false)
    }

    /**
     * The string extra is uppercased before valueOf, so a missing extra looks up HOME; onCreate
     * lowercases the name back for the screen name.
     */
    val defaultUpdate: DebugDto by lazy {
        DebugDto.valueOf(
            (intent.extras?.getString("esr") ?: "home").uppercase()
        )
    }
    /**
     * Zero, the default, and negative values become null; 42 stays 42.
     */
    val timeWidgetId: Long? by lazy {
        val id = intent.getLongExtra("etwid", 0L)
        id.takeIf { it > 0L }
    }

    /** The widget kind of the editor; each editor overrides this or widgetType. */
    open val defaultPhotoType: WidgetType get() = widgetType

    open val widgetType: WidgetType get() = defaultPhotoType

    // The names the editors read these by.
    val isAddWidgetInProgress: Boolean get() = addWidgetInProgress

    val isBidEnabled: Boolean get() = bidEnabled

    val navigationTarget: DebugDto get() = defaultUpdate

    fun tryUpdateWidgetOrDefault(widget: MyWidgetDto) = tryUpdateWidget(widget)

    val photoType: WidgetType by lazy {
        IntentCompat.getParcelableExtra(intent, "eswt", WidgetType::class.java)
            ?: WidgetType.Photo
    }
    /**
     * Defaults to true and is carried into each UiState this class publishes.
     */
    val ssfawbEnabled: Boolean by lazy {
        intent.getBooleanExtra("e_ssfawb", true)
    }
    /**
     * Defaults to true; it only gates the screen tracking set up in onCreate.
     */
    private val ssrEnabled: Boolean by lazy {
        intent.getBooleanExtra("ebsr", true)
    }

    /**
     * Back presses go to the open onNavigateUpOrBackPressed, so subclasses change back behavior by
     * overriding it.
     */
    init {
        addBackPressedHandler { onNavigateUpOrBackPressed() }
    }


    /**
     * forceUpdate chooses emitting straight into the bus's eventChannel; otherwise the state goes
     * through publish.
     */
    suspend fun runWidgetUpdate(forceUpdate: Boolean, mode: UiState) {
        if (forceUpdate) {
            playerViewModel.eventChannel.emit(mode)
        } else {
            playerViewModel.publish(mode)
        }
    }
    /**
     * Updates [widget] off the main thread, then reports the state and closes the activity.
     */
    fun tryUpdateWidget(
        widget: MyWidgetDto,
        forceUpdate: Boolean = false,
        callback: suspend () -> Unit = {}
    ) {
        // updateWidgets runs inside the flow, so flowOn moves it and the callback onto
        // Dispatchers.IO. onCompletion sits after flowOn and runs after success, an exception or
        // cancellation alike, so the state is reported and the activity finishes in each case. The
        // flow is launched in the injected scope, not lifecycleScope.
        flow { emit(scheduler.updateWidgets(widget, appWidgetId)) }
            .onEach { callback() }
            .flowOn(Dispatchers.IO)
            .flowOn(Dispatchers.IO)
            .onCompletion {
                runWidgetUpdate(forceUpdate, UiState.Failed(ssfawbEnabled))
                finish()
            }
            .launchIn(scope)
    }

    fun addWidget(widgetInfo: MyWidgetEntity, forceAdd: Boolean = false, onAdded: () -> Unit = {}) {
        // Collected in lifecycleScope, so destroying the activity cancels the pin flow, and the
        // completion handler still clears the in-progress flag.
        lifecycleScope.launch {
            addWidgetFlow(widgetInfo, forceAdd, onAdded).collect()
        }
    }

    /**
     * flatMapLatest over a single Unit defers building the repository flow until collection.
     * onStart runs before upstream starts even though it is written after onEach. For one result
     * the order is: flag set and picker mark, log and onAdded, then on completion flag cleared and
     * return mark. onAdded runs once per result.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun addWidgetFlow(
        widgetInfo: MyWidgetEntity,
        forceAdd: Boolean,
        onAdded: () -> Unit
    ): Flow<WidgetUpdateResult> =
        flowOf(Unit)
            .flatMapLatest { AddWidgetFlowStep(this@BaseWidgetActivity, widgetInfo, forceAdd).invoke() }
            .onEach { AddWidgetLogCollector(onAdded).invoke(it) }
            .onStart { AddWidgetStartHandler(this@BaseWidgetActivity).invoke(this) }
            .onCompletion { AddWidgetErrorHandler(this@BaseWidgetActivity).invoke(this, it) }
    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen name joins the lowercased target, size, widget kind and style; each lifecycle
        // event is then tracked until lifecycleScope ends.
        if (ssrEnabled) {
            val screenName = widgetScreenName(
                defaultUpdate.name.lowercase(),
                widgetSize,
                defaultPhotoType,
                widgetStyle
            )
            lifecycle.eventFlow
                .onEach { event -> trackScreenEvent(screenName, event) }
                .launchIn(lifecycleScope)
        }
        enableEdgeToEdge()
    }

    // ── Compose content setup ─────────────────────────────────────────────────

    fun setWidgetContent(content: @Composable () -> Unit) {
        setContent {
            setContentScaffoldWidget {
                content()
            }
        }
    }

    open fun onNavigateUpOrBackPressed() {
        // publish is called before finish in the same coroutine; when this activity is the task
        // root, the main screen is started first so finishing leaves a screen behind.
        lifecycleScope.launch {
            playerViewModel.publish(UiState.Shown(ssfawbEnabled, LaunchSource.Widget2Home))
            if (isTaskRoot) {
                MainActivity2.MainActivityLauncher.start(this@BaseWidgetActivity)
            }
            finish()
        }
    }
}
