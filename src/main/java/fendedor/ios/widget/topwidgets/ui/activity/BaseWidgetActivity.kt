/*
 * Base screen for widget editors: it logs page-show and back analytics from lifecycle events, then
 * adds or updates a home-screen widget and reports the outcome on the event bus before finishing.
 * Subclasses supply the style, config, theme source and retry count through open members, and the
 * lazy properties read each of them once, on first use. The lateinit dependencies must be assigned
 * before any lifecycle event, back request or add/update call reaches them. Adding runs
 * tryAddWidget, then the brand permission check, then widgetAddFlow, then the repository. Updating
 * retries the repository call and finishes whether or not it succeeds.
 */
package fendedor.ios.widget.topwidgets.ui.activity

import analytics.Analytics
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.eventFlow
import androidx.lifecycle.lifecycleScope
import billing.BillingRepository
import brand.BrandChecker
import com.solrelix.baselib.base.BaseActivity2
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import config.WidgetConfig
import diy.DiyWidgetUtils
import eventbus.EventBus
import eventbus.EventBusEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import logging.EventLogger
import message.LogLevel
import message.Logger
import preview.WidgetPreview
import registry.EventRegistry
import report.ReportFormatter
import repository.BrandUtils
import repository.ThemeRepository
import repository.UpdateResult
import repository.WidgetRepository
import request.WidgetRequest
import scope.BackgroundDispatcher
import source.ThemeSource
import style.BatteryStyle
import style.CalendarStyle
import style.CustomStyle
import style.DateStyle
import style.DefaultStyle
import style.ImageStyle
import style.MusicStyle
import style.ScreenTimeStyle
import style.SimpleStyle
import style.WeatherClockStyle
import style.WeatherStyle
import widget.style.StyleOption as WidgetStyle
import style.XPanelStyle
import styleutils.StyleUtils
import target.WidgetTarget
import tracking.EventTracker
import widgetadd.PreviewHelper
import widgetadd.WidgetAdder
import widgetadd.WidgetHelper
import widgettype.WidgetType

/**
 * Opt-in is needed because flatMapLatest and mapLatest, used in tryAddWidget and widgetAddFlow,
 * are experimental coroutine operators.
 */
@OptIn(ExperimentalCoroutinesApi::class)
abstract class BaseWidgetActivity : BaseActivity2() {

    /**
     * Called as a function in tryAddWidget; when it yields true the permission flow is skipped and
     * the add runs with granted set to false.
     */
    lateinit var isIgnoredBrandUseCase: BrandUtils
    lateinit var themeRepository: ThemeRepository
    lateinit var widgetRepository: WidgetRepository
    lateinit var eventBus: EventBus
    lateinit var billingRepo: BillingRepository
    /**
     * Keeps the lifecycle-event collector so that a repeated setupPageViewsReport call cancels the
     * old one instead of logging every event twice.
     */
    private var reportJob: Job? = null

    /**
     * When false, setupPageViewsReport returns at once, so no preview_show, preview_back or DIY
     * detail events are logged.
     */
    open val isSupportsBack: Boolean = true
    private val logger = Logger()
    private val widgetAdder =
        WidgetAdder()
    private val previewHelper =
        PreviewHelper(this)
    private val widgetHelper =
        WidgetHelper(this)
    /**
     * Compose state, so any content reading it recomposes when widgetAddFlow starts or ends an
     * add.
     */
    var isLoading by mutableStateOf(false)

    init {
        // Runs during construction, before onCreate; the callback touches eventBus only when
        // invoked, so eventBus must be assigned by then.
        EventRegistry.register(this) { onNavigateUpOrBackPressed() }
    }

    val widgetConfig: WidgetConfig? by lazy { widgetConfig() }
    @get:JvmName("lazyWidgetStyle")
    private val widgetStyle: WidgetStyle by lazy { getWidgetStyle() }
    /** The editor's style; an editor overrides this, widgetStyleProvider() or style. */
    open fun getWidgetStyle(): WidgetStyle = widgetStyleProvider()
    val pageId: Long by lazy { pageId() }
    /**
     * Read once and counts extra attempts, so the default 0 gives tryUpdateWidget a single
     * repository call.
     */
    private val retryCount: Int by lazy { retryCount() }
    /**
     * Throws on first read unless the subclass overrides themeSource() to return non-null;
     * setupPageViewsReport reads it for every non-DIY ON_CREATE and every ON_DESTROY.
     */
    val themeSource: ThemeSource by lazy { themeSource()!! }
    val preference: Long? by lazy { preference() }

    /** The editor's own default style; a subclass overrides this or widgetStyle. */
    open val style: WidgetStyle get() = widgetStyle
    protected open fun widgetStyleProvider(): WidgetStyle = style
    protected open fun retryCount(): Int = 0
    protected open fun widgetConfig(): WidgetConfig? = null
    open fun pageId(): Long = 0
    open fun themeSource(): ThemeSource? = null
    open fun preference(): Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Passing lambdas delays reading the lazy style and config until the first lifecycle event
        // arrives, after subclass construction is done.
        setupPageViewsReport({ widgetStyle }, { widgetConfig })
    }

    fun setupPageViewsReport(
        styleProvider: () -> WidgetStyle,
        configProvider: () -> WidgetConfig?,
    ) {
        if (!isSupportsBack) return
        reportJob?.cancel()
        reportJob = lifecycle.eventFlow
            .onEach { event ->
                val widgetStyle = styleProvider()
                val widgetConfig = configProvider()
                when (event) {
                    Lifecycle.Event.ON_CREATE -> {
                        // DIY styles log only detail events and never read themeSource; other
                        // styles log preview_show with the formatted description, the free/premium
                        // key and the type name.
                        if (DiyWidgetUtils.isDiyWidget(widgetStyle)) {
                            EventLogger.log("diy_widget_detail_show", "all")
                            EventLogger.log("diy_widget_detail_show", "type" + "_" + DiyWidgetUtils.typeOf(widgetStyle))
                            EventLogger.log("diy_widget_detail_show", "typename" + "_" + DiyWidgetUtils.typeNameOf(widgetStyle))
                            EventTracker.logJoined(DiyWidgetUtils.typeOf(widgetStyle), "_", DiyWidgetUtils.typeNameOf(widgetStyle), "diy_widget_detail_show")
                        } else {
                            val reportDesc =
                                ReportFormatter.format(themeSource.name.lowercase(), widgetConfig, widgetStyle)
                            // If previewStateKey throws for an unlisted style, the exception is
                            // raised in this separate lifecycleScope coroutine, not in the event
                            // collector.
                            lifecycleScope.launch {
                                EventLogger.log(
                                    "preview_show", previewStateKey(this@BaseWidgetActivity.widgetStyle),
                                )
                            }
                            EventLogger.log("preview_show", reportDesc)
                            EventLogger.log("preview_show", "all")
                            // Like the preview-state key above, this uses the activity's own lazy
                            // style rather than the provider's value; the two agree when the call
                            // comes from onCreate.
                            EventLogger.log("preview_show", "typename" + "_" + DiyWidgetUtils.typeNameOf(this.widgetStyle))
                        }
                    }

                    // The description is rebuilt from the providers at destroy time, so it
                    // reflects their values then.
                    Lifecycle.Event.ON_DESTROY -> {
                        val reportDesc =
                            ReportFormatter.format(themeSource.name.lowercase(), widgetConfig, widgetStyle)
                        EventLogger.log("preview_back", reportDesc)
                        EventLogger.log("preview_back", "all")
                    }

                    else -> {}
                }

            }
            .launchIn(lifecycleScope)

    }

    // "N" for free styles or premium users, "Y" for styles that need premium.
    private fun previewStateKey(widgetStyle: WidgetStyle): String {
        // Premium status is read at call time; for a premium user every style, listed or not,
        // returns N.
        if(!billingRepo.isPremium.value) {
            val style = widgetStyle
            // Branches are checked in order; CustomStyle and ImageStyle match by type and every
            // other style by equality. For example, a non-premium user gets Y for XPanelStyle5 and
            // N for Music2.
            return if (style== CalendarStyle.CalendarStyle1 || style== CalendarStyle.CalendarStyle2 || style== CalendarStyle.CalendarStyle3 || style== CalendarStyle.CalendarStyle4 || style== SimpleStyle.Simple1 || style== SimpleStyle.Simple2 || style== SimpleStyle.Simple3 || style== SimpleStyle.Realism1 || style== SimpleStyle.Realism2 || style== SimpleStyle.Realism3 || style== SimpleStyle.Text1 || style== SimpleStyle.Text2 || style== SimpleStyle.Text3 || style== SimpleStyle.Text4 || style== SimpleStyle.WorldClock1 || style== DefaultStyle.DEFAULT  || style== XPanelStyle.XPanelStyle1 || style== XPanelStyle.XPanelStyle2 || style== XPanelStyle.XPanelStyle3) {
                "N"
            } else if (style== XPanelStyle.XPanelStyle4 || style== XPanelStyle.XPanelStyle5 || style== XPanelStyle.XPanelStyle6 || style== XPanelStyle.XPanelStyle7) {
                "Y"
            } else if (style== MusicStyle.Music1 || style== MusicStyle.Music2 || style== MusicStyle.Music3) {
                "N"
            } else if (style== WeatherStyle.Weather1 || style== WeatherStyle.Weather2 || style== WeatherStyle.Weather3 || style== WeatherClockStyle.WeatherClock1 || style== WeatherClockStyle.WeatherClock2 || style== WeatherClockStyle.WeatherClock3 || style== WeatherClockStyle.WeatherClock4 || style== WeatherClockStyle.WeatherClock5 || style== BatteryStyle.Battery1 || style== BatteryStyle.Battery2 || style== BatteryStyle.Battery3 || style== BatteryStyle.Battery4 || style== DateStyle.Date1 || style== DateStyle.Date2 || style== DateStyle.Date3 || style== DateStyle.Date4 || style== DateStyle.Date5 || style== DateStyle.Date6  || style is CustomStyle) {
                "Y"
            } else if (style is ImageStyle) {
                if (StyleUtils.isFree(style)) "N" else "Y"
            } else if (style== SimpleStyle.DIYClock1 || style== SimpleStyle.DIYClock3 || style== SimpleStyle.DIYClock4 || style== WeatherClockStyle.DIYClock2 || style== WeatherStyle.DIYWeather1 || style== WeatherStyle.DIYWeather2 || style== WeatherStyle.DIYWeather3 || style== WeatherStyle.DIYWeather4 || style== XPanelStyle.DIYXpanel1 || style== XPanelStyle.DIYXpanel2 || style== XPanelStyle.DIYXpanel3 || style== XPanelStyle.DIYXpanel4 || style== XPanelStyle.DIYXpanel5 || style== XPanelStyle.DIYXpanel6 || style== XPanelStyle.DIYXpanel7 || style== CalendarStyle.DIYCalendar1 || style== CalendarStyle.DIYCalendar2 || style== CalendarStyle.DIYCalendar3 || style== CalendarStyle.DIYCalendar4 || style== BatteryStyle.DIYBattery1 || style== BatteryStyle.DIYBattery2 || style== BatteryStyle.DIYBattery3 || style== BatteryStyle.DIYBattery4 || style== ScreenTimeStyle.ScreenTime1 || style== ScreenTimeStyle.ScreenTime2 || style== ScreenTimeStyle.ScreenTime3 || style== ScreenTimeStyle.ScreenTime4 || style== ScreenTimeStyle.DIYScreenTime1 || style== ScreenTimeStyle.DIYScreenTime2) {
                "Y"
            } else {
                // Reached only by a non-premium user whose style is in none of the lists above, so
                // a style missing from them throws here.
                throw NoWhenBranchMatchedException()
            }
        }
        return "N"
    }

    fun onNavigateUpOrBackPressed() {
        lifecycleScope.launch {
                eventBus.post(EventBusEvent.NavigateBack(false, EventBusEvent.Source.Widget))
                // The count is read after NavigateBack is posted. At 1 or fewer, MainActivity2
                // starts before finishing, with newTask true when this activity is not the task
                // root; at 2 or more the activity only finishes.
                if (eventBus.activityTracker.count()
                        .value
                    <= 1
                ) {
                    MainActivity2.start(
                        this@BaseWidgetActivity,
                        newTask = !isTaskRoot,
                    )
                }
                finish()
        }

    }

    /**
     * Sticky events go to stickyEvents through emit, which may suspend; others go through post.
     * tryUpdateWidget and tryAddWidget pass their forceAdd flag as sticky.
     */
    suspend fun sendEvent(sticky: Boolean, event: EventBusEvent) {
        if (sticky) {
            eventBus.stickyEvents.emit(event)
        } else {
            eventBus.post(event)
        }
    }

    /**
     * Every screen's content is wrapped in WidgetPreview.
     */
    fun setWidgetContent(content: @Composable () -> Unit) {
        setContent {
            WidgetPreview {
                content()
            }
        }
    }

    fun tryUpdateWidget(
        target: WidgetTarget,
        forceAdd: Boolean = false,
        block: suspend () -> Unit = {},
    ) {
        val maxRetry = retryCount
        var updated = false
        flow {
            var isSuccess: Boolean? = null

            var tryCount = 0

            // The loop stops at the first true or after retryCount+1 calls. For example, with
            // retryCount 2 and results false, null, true, the third call ends it with true.
            while ((isSuccess == null || isSuccess == false) && tryCount <= maxRetry) {
                isSuccess = widgetRepository.updateWidget2(this@BaseWidgetActivity, target)
                tryCount++
            }

            // Emits the last result, which is false or null when every attempt failed.
            emit(isSuccess)
        }.onEach {
            // Only an exact true counts; updated stays false if the flow fails before this runs.
            updated = it == true
            block()
        }.flowOn(Dispatchers.IO).flowOn(Dispatchers.IO)
            .onCompletion {
                // onCompletion also runs on failure or cancellation, so WidgetUpdated is sent with
                // the current updated value and the activity finishes in every case.
                sendEvent(forceAdd, EventBusEvent.WidgetUpdated(updated))
                finish()
            }
            .launchIn(BackgroundDispatcher)
    }

    fun tryAddWidget(
        request: WidgetRequest,
        forceAdd: Boolean = false,
        callback: () -> Unit = {},
    ) {
        // theme_add is logged only for forced adds; widgets_add and all_add are logged for every
        // call.
        if (forceAdd) analyticsEvent("theme_add")
        analyticsEvent("widgets_add")
        analyticsEvent("all_add")
        lifecycleScope.launch {
                flowOf(Unit).flatMapLatest {
                    // Unsupported, non-ignored brands wait on the permission flow, which may emit
                    // more than once, and flatMapLatest cancels an add in progress when a new
                    // value arrives. Otherwise granted is the inverse of the ignored-brand check:
                    // a supported, non-ignored brand gives true.
                    if (!BrandChecker.isSupported(this@BaseWidgetActivity) && !isIgnoredBrandUseCase()) {
                        widgetAdder.observePermission(this@BaseWidgetActivity, widgetHelper, WidgetType.WIDGET)
                    } else {
                        flowOf(
                            !isIgnoredBrandUseCase()
                        )
                    }
                }.flatMapLatest { granted ->
                    widgetAddFlow(request, granted, callback)
                }.flowOn(Dispatchers.IO)
                    .collect { result ->
                        when (result) {
                            is UpdateResult.Failure -> {
                                logger.show(
                                    "",
                                    LogLevel.Warn,
                                )
                                // Failure sends no event and skips finish, so the activity stays
                                // open; only Success reaches finish.
                                return@collect
                            }
                            is UpdateResult.Success -> {
                                // isAdded chooses WidgetAdded(true) or WidgetAddFailed(false);
                                // either is sent sticky when forceAdd is set.
                                if (result.isAdded) {
                                    sendEvent(forceAdd, EventBusEvent.WidgetAdded(true))
                                } else {
                                    sendEvent(forceAdd, EventBusEvent.WidgetAddFailed(false))
                                }
                            }
                        }
                        finish()
                    }
        }
    }

    /**
     * Wraps the repository add in a one-value flow. callback runs after addWidget returns and
     * before the collector sees the result. isLoading is true from start until completion, failure
     * or cancellation.
     */
    private fun widgetAddFlow(
        request: WidgetRequest,
        granted: Boolean,
        callback: () -> Unit,
    ) = flowOf(Unit).mapLatest {
        widgetRepository.addWidget(
            this,
            request,
            granted,
        )
    }.onEach {
        callback()
    }.onStart {
        isLoading = true
    }.onCompletion {
        isLoading = false
    }.flowOn(Dispatchers.IO)


    private fun analyticsEvent(name: String) {
        Analytics.logEvent(this, name)
    }
}
