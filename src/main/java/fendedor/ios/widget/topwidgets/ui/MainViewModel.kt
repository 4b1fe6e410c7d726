/*
 * Holds the main screen's UI state and one-shot effects, and decides when to ask the user for a
 * rating. In init, MainEvent events from the app event bus either show the rating prompt or open a
 * tutorial or guide drawer, after storing whether a rating is pending. Rating eligibility comes
 * from counters and flags in user preferences plus a remote-config switch. requestRating,
 * tryShowBottomDrawer and the rating checks read and write the same preference keys, so their
 * counts interact. Drawer, rating and initial-load work runs in viewModelScope through separate
 * block functions.
 */
package fendedor.ios.widget.topwidgets.ui

import analytics.AnalyticsLogger

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewModelScope

import base.BaseViewModel

import bd.z_2

import bus.AppEventBus
import bus.MainEvent

import fendedor.ios.widget.topwidgets.data.WidgetRepo

import d4.e0_2

import dagger.hilt.android.lifecycle.HiltViewModel

import helper.ConfigProvider
import helper.PermissionHelper

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import remoteconfig.RemoteConfigRepo

import userdata.UserDataRepo

@HiltViewModel
class MainViewModel @Inject constructor(
    private val userDataRepo: UserDataRepo,
    private val widgetRepo: WidgetRepo,
    private val permissionChecker: PermissionHelper,
    private val configProvider: ConfigProvider,
    private val remoteConfigRepo: RemoteConfigRepo,
    eventBus: AppEventBus,
) : BaseViewModel<MainViewModel.UiState, MainViewModel.UiEffect>() {

    // Built on first use and released in c()
    private val controller: e0_2 by lazy {
        // The builder is set up from the provider's context and handed to k4.a0_2; the lazy
        // delegate caches that result for the ViewModel's lifetime.
        val builder = k4.m_2.b_2(configProvider.context)
        g4.a_2.e(!builder.u)
        builder.s = true
        g4.a_2.e(!builder.u)
        builder.u = true
        k4.a0_2(builder)
    }
    /**
     * With no replay or buffer, an effect emitted while no collector is subscribed is dropped.
     */
    private val effects = MutableSharedFlow<UiEffect>()
    /**
     * The defaults start on home_screen and widget_screen, so isHomeWidgetScreen is true until the
     * route or tab changes.
     */
    private val uiStateFlow: MutableStateFlow<UiState> = MutableStateFlow(UiState())

    init {
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared.
        eventBus.events.filterIsInstance<MainEvent>().onEach { event ->
            if (event.isRating) {
                if (event.showRating) {
                    z_2.g("tryShowRating")
                    showRatingPrompt()
                }
                // Rating events end here even when showRating is false, so they never open a
                // drawer.
                return@onEach
            }
            // guideType 0 picks Tutorials and logs the autopop event; any other value picks
            // UserGuide.
            val drawerType = if (event.guideType == 0) {
                AnalyticsLogger.logEvent("home", "home_guide_click_autopop")
                BottomDrawerType.Tutorials 
            } else {
                BottomDrawerType.UserGuide 
            }
            // The pending flag is written before the drawer opens, so a later tryShowBottomDrawer
            // finds it in v1_usp_ssrp.
            setRatingPending(shouldShowRating())
            toggleBottomDrawer(drawerType, false)
        }.launchIn(viewModelScope)
    }

    /**
     * The first matching branch wins. For example, with show_rate true, an old timestamp,
     * rateShown 1 and ratingCount 2, hml5 true gives 2 < 3 and returns true. With hml5 false, 2 <
     * 2 fails and the result depends on manyWidgets: 3 widgets with hm3 unset returns true.
     */
    private suspend fun shouldShowRating(): Boolean {
        val ratingCount = userDataRepo.prefs.getInt("v1_usp_tnosr", 0)
        val lastTime = userDataRepo.prefs.sharedPreferences.getLong("v1_usp_tnosr" + "_e", 0L)
        val rateShown = userDataRepo.prefs.getInt("v1_usp_rs", 0)
        val widgetCount = widgetRepo.getPreferences().getWidgetCount()
        val hm3 = userDataRepo.prefs.getBoolean("v1_usp_hm3", false)
        val manyWidgets = widgetCount > 2 && !hm3
        // Any string other than "true" (ignoring case) parses as false and blocks the prompt.
        val parseBoolean = remoteConfigRepo.config.getString("show_rate", "true").toBoolean()
        val hml5 = userDataRepo.prefs.getBoolean("v1_usp_hml5", false)
        return when {
            !parseBoolean -> false
            // With no stored time, the default 0 lets this check pass.
            lastTime + 86400000 > System.currentTimeMillis() -> false
            rateShown >= 5 -> false
            ratingCount >= 4 -> false
            ratingCount < (if (hml5) 3 else 2) -> true
            manyWidgets -> true
            else -> false
        }
    }

    /**
     * Returns true only if at least one widget is active, the v1_usp_hmwox flag is unset and
     * notifications are disabled for the app.
     */
    private suspend fun shouldShowNotificationRationale(): Boolean {
        val widgetCount = widgetRepo.getPreferences().getActiveWidgetCount()
        val extraFlag = userDataRepo.prefs.sharedPreferences.getBoolean("v1_usp_hmwox", false)
        val needToShow = widgetCount != 0 && !extraFlag &&
            !NotificationManagerCompat.from(permissionChecker.context).areNotificationsEnabled()
        return needToShow
    }

    /**
     * Reading controller here builds it if it was never used, before the three release calls run.
     */
    override fun c() {
        super.c()
        controller.o()
        controller.stop()
        controller.a()
    }

    override fun effectFlow(): MutableSharedFlow<UiEffect> = effects

    override fun stateFlow(): StateFlow<UiState> = uiStateFlow

    fun startInitialLoad() {
        viewModelScope.launch {
            InitialLoad(this@MainViewModel)
        }
    }

    fun getController(): e0_2 {
        return controller
    }

    fun toggleBottomDrawer(type: BottomDrawerType, show: Boolean): Job = viewModelScope.launch {
        ToggleBottomDrawerBlock(this@MainViewModel, type, show)
    }

    /**
     * On the first call (count 0) this opens the RatingRequest drawer; later calls run
     * AskRatingBlock. In both cases the counter is re-read and incremented, so 0 becomes 1.
     */
    fun requestRating() {
        val prefs = userDataRepo.prefs
        if (prefs.getInt("v1_usp_tnosr", 0) == 0) {
            toggleBottomDrawer(BottomDrawerType.RatingRequest, false)
            AnalyticsLogger.logEvent("ask", "ask_show")
        } else {
            viewModelScope.launch {
                AskRatingBlock(this@MainViewModel)
            }
        }
        prefs.putInt(prefs.getInt("v1_usp_tnosr", 0) + 1, "v1_usp_tnosr", true)
    }

    suspend fun tryShowBottomDrawer() {
        // The state is read after the wait, so an opened drawer or a route change during those 500
        // ms cancels the attempt.
        delay(500L)
        val uiState = uiState().value
        if (!uiState.isHomeWidgetScreen || uiState.isBottomDrawerOpening) {
            return
        }
        
        val r = userDataRepo
        val ratingCount = r.prefs.getInt("v1_usp_tnosr", 0)
        val lastTime = r.prefs.sharedPreferences.getLong("v1_usp_tnosr" + "_e", 0L)
        val rateShown = r.prefs.getInt("v1_usp_rs", 0)
        val parseBoolean = remoteConfigRepo.config.getString("show_rate", "true").toBoolean()
        val shouldRequest = parseBoolean &&
            !(lastTime + 86400000 > System.currentTimeMillis()) &&
            !(rateShown >= 5) &&
            !(ratingCount >= 4) &&
            !(r.prefs.getInt("v1_usp_tnoal", 0) < 5) &&
            !r.prefs.getBoolean("v1_usp_hml5", false)
        if (shouldRequest) {
            requestRating()
            r.prefs.putBoolean("v1_usp_hml5", true)
        } else {
            z_2.g("shouldShowRatingPending: ${r.prefs.getBoolean("v1_usp_ssrp", false)}")
            // The pending flag is cleared before requestRating runs, so one pending request
            // triggers one prompt.
            if (r.prefs.getBoolean("v1_usp_ssrp", false)) {
                setRatingPending(false)
                requestRating()
            }
        }
    }

    fun showRatingPrompt() {
        viewModelScope.launch {
            RatingPromptBlock(this@MainViewModel)
        }
    }

    fun setRatingPending(pending: Boolean) {
        userDataRepo.prefs.putBoolean("v1_usp_ssrp", pending)
    }

    fun setShowThanks(show: Boolean) {
        // update applies the copy atomically against the current state.
        uiStateFlow.update { it.copy(shouldShowThanks = show) }
    }

    data class UiState(
        val currentRoute: String = "home_screen",
        val currentBottomTab: String = "widget_screen",
        val isBottomDrawerOpening: Boolean = false,
        val bottomDrawerType: BottomDrawerType = BottomDrawerType.RatingRequest, 
        val drawerGestureEnabled: Boolean = false,
        val drawerOpenTimestamp: Long = System.currentTimeMillis(),
        val isIsolated: Boolean = false,
        val shouldShowThanks: Boolean = false,
    ) {
        
        /**
         * Computed in the constructor; copy also runs the constructor, so the value stays in step
         * with route and tab.
         */
        val isHomeWidgetScreen: Boolean =
            currentRoute == "home_screen" &&
            currentBottomTab == "widget_screen"
    }

    
    sealed interface UiEffect {
        data class ToggleDrawer(val show: Boolean) : UiEffect
        object NoOpEffect : UiEffect
    }

    
    enum class BottomDrawerType {
        Tutorials,
        UserGuide,
        RatingRequest,
        NotificationRationale
        
    }
}
