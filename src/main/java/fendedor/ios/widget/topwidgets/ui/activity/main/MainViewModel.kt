package fendedor.ios.widget.topwidgets.ui.activity.main

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.theme.MyTab
import app.widget.domain.PhotoCopyDeps
import java.io.File
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import preferences.PreferenceStore

/**
 * State of the home activity (MainActivity2) beside the tab bodies: the shown tab, the My tab's
 * list, the queue of home prompts (rating, notification rationale, tutorials, upgrade, consent)
 * and the loading overlay. The tab bodies have their own view models (HomeViewModel,
 * WidgetViewModel, ThemeViewModel, MyViewModel).
 *
 * Prompt counters live in the shared preferences under the keys the rest of the app uses:
 * v1_usp_tnosr (times the rating prompt was shown, with "_e" its last time), v1_usp_rs (the stars
 * given), v1_usp_hmwox (notification rationale already shown), v1_usp_ssrp (rating pending).
 */
class MainViewModel(
    private val context: Context,
    val widgetRepo: WidgetRepo,
    val themeDatabase: ThemeDatabase,
    val settings: PreferenceStore,
    val photoCopyDeps: PhotoCopyDeps,
    val appScope: CoroutineScope,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The home prompts, highest priority first shown when several wait (DialogFlowCollector takes
     * the maximum priority).
     */
    enum class DialogType(val priority: Int) {
        Consent(100),
        ConsentForm(95),
        UspOptOut(90),
        AppUpgrade(80),
        Permission(70),
        Rating(60),
        NotificationRationale(50),
        WidgetSettings(40),
        ActionSheet(30),
        Tutorials(20),
        UserGuide(10),
    }

    /** The rationale drawers the rating flow can open instead of the rating prompt. */
    enum class Rationale { NotificationRationale }

    enum class UpgradeStep { IDLE, UPGRADE_AVAILABLE, UPGRADE_FINISH }

    data class UiState(
        val currentTab: String = "widget_screen",
        val myTab: MyTab = MyTab.WIDGETS,
        val index: MyTab = MyTab.WIDGETS,
        val myTabChanged: Boolean = false,
        val upgradeVisible: Boolean = false,
        val upgradeStep: UpgradeStep = UpgradeStep.IDLE,
        val loading: Boolean = false,
        val busy: Boolean = false,
        val homeAbTest: String = "N",
        val tabArgument: String? = null,
    )

    data class DialogState(
        val isDialogShowing: Boolean = false,
        val current: DialogType? = null,
        val showFeedback: Boolean = false,
        val infoShown: Boolean = false,
        val ratingShown: Boolean = false,
        val screen: String = "widget_screen",
        val themeName: String = "",
    )

    /**
     * The tutorial pictures LoadingViewModel copies to files/tutorial: state() is 1 once they are
     * there (the Tutorials drawer can show them), else 0 (the user guide is shown instead).
     */
    class TutorialStore(private val context: Context) {
        fun state(): Int = if (File(context.filesDir, "tutorial").list()?.isNotEmpty() == true) 1 else 0
    }

    val tutorialStore = TutorialStore(context)

    val mutableUiState: MutableStateFlow<UiState> = MutableStateFlow(
        UiState(currentTab = savedStateHandle.get<String>("saved_route_key") ?: "widget_screen")
    )
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    private val dialogs = MutableStateFlow(DialogState())

    /** Prompts asked for and not shown yet; the activity shows them one at a time. */
    val pendingDialogs: MutableList<DialogType> = mutableListOf()

    /** Listener the activity sets to show the prompt queue when a prompt is asked for. */
    var onDialogRequested: ((DialogType) -> Unit)? = null

    /** The prompts asked for, as ShowBottomDialogCoroutine emits them; the activity shows them. */
    val events = MutableSharedFlow<DialogType>(extraBufferCapacity = 16)

    /** Widget ids waiting for the launcher's pin result; cleared when an editor finishes. */
    val pendingPin: MutableSet<Int> = mutableSetOf()

    fun dialogState(): StateFlow<DialogState> = dialogs.asStateFlow()

    /** Called once the activity is created: queues the prompts due at start. */
    fun onCreated() {
        viewModelScope.launch {
            if (withContext(Dispatchers.IO) { shouldShowNotificationDrawer() }) {
                showRationale(Rationale.NotificationRationale)
                settings.putBoolean("v1_usp_hmwox", true)
            }
        }
    }

    fun updateCurrentTab(route: String) {
        mutableUiState.update { it.copy(currentTab = route) }
        dialogs.update { it.copy(screen = route) }
        savedStateHandle["saved_route_key"] = route
    }

    /** A tab picked in the bottom bar. */
    fun selectTab(route: String) = updateCurrentTab(route)

    /** An argument for the next tab shown (a deep link's theme index); null clears it. */
    fun setTabArgument(argument: String?) = mutableUiState.update { it.copy(tabArgument = argument) }

    fun updateMyTab(tab: MyTab) {
        mutableUiState.update { it.copy(myTab = tab, index = tab, myTabChanged = true) }
    }

    fun showDialog(type: DialogType) {
        AppLogger.tag("DialogFlow")
        AppLogger.log("request $type")
        if (type !in pendingDialogs) pendingDialogs.add(type)
        onDialogRequested?.invoke(type)
    }

    /** Marks a prompt as shown (or, with null, none) so no second one opens over it. */
    fun onDialogShown(type: DialogType?) {
        dialogs.update { it.copy(isDialogShowing = type != null, current = type) }
    }

    fun onDialogDismissed() {
        dialogs.update { it.copy(isDialogShowing = false, current = null) }
        setBusy(false)
    }

    fun setBusy(busy: Boolean) = mutableUiState.update { it.copy(busy = busy) }

    fun setLoading(loading: Boolean) = mutableUiState.update { it.copy(loading = loading) }

    fun showLoading(): Boolean = uiState.value.loading

    fun setInfoShown(shown: Boolean) = dialogs.update { it.copy(infoShown = shown, showFeedback = false) }

    fun setUpgradeVisible(visible: Boolean) = mutableUiState.update { it.copy(upgradeVisible = visible) }

    fun setRatingShown(shown: Boolean) = dialogs.update { it.copy(ratingShown = shown) }

    fun hasRatingShown(): Boolean = dialogs.value.ratingShown

    /** Five stars end the rating flow; fewer stars ask for feedback next. */
    fun onRatingSelected(fiveStars: Boolean) {
        setRatingShown(false)
        if (!fiveStars) dialogs.update { it.copy(showFeedback = true) }
    }

    fun showRationale(rationale: Rationale) {
        when (rationale) {
            Rationale.NotificationRationale -> showDialog(DialogType.NotificationRationale)
        }
    }

    fun tryShowTutorials() {
        viewModelScope.launch { TryShowTutorialsCoroutine(this@MainViewModel).invoke() }
    }

    /**
     * True when the rating prompt is due: rating prompts are on (the "show_rate" flag), the last
     * one is over a day old, fewer than five stars were given, it was shown fewer than four times,
     * and either it was shown fewer than twice (three times once v1_usp_hml5 is set) or the user
     * has widgets of more than two kinds (counted as RatingCountManager counts them).
     */
    suspend fun shouldShowRating(): Boolean {
        val ratingCount = settings.getInt("v1_usp_tnosr", 0)
        val lastTime = settings.getLong("v1_usp_tnosr_e", 0L)
        val rateShown = settings.getInt("v1_usp_rs", 0)
        val showRate = settings.getString("show_rate", "true").toBoolean()
        val hml5 = settings.getBoolean("v1_usp_hml5", false)
        val manyWidgets = widgetRepo.myWidgetDao.countWidgetTypes() > 2 &&
            !settings.getBoolean("v1_usp_hm3", false)
        return when {
            !showRate -> false
            lastTime + 86_400_000L > System.currentTimeMillis() -> false
            rateShown >= 5 -> false
            ratingCount >= 4 -> false
            ratingCount < (if (hml5) 3 else 2) -> true
            manyWidgets -> true
            else -> false
        }
    }

    /**
     * Called off the main thread after an editor finishes: shows the rating prompt when it is due
     * and returns whether it did (then no full-screen ad follows).
     */
    suspend fun tryShowRating(): Boolean {
        if (!shouldShowRating()) return false
        settings.putLong("v1_usp_tnosr_e", System.currentTimeMillis())
        setRatingShown(true)
        withContext(Dispatchers.Main) { showDialog(DialogType.Rating) }
        return true
    }

    /**
     * The notification rationale is due when the user has a Weather or X-Panel widget (the count
     * the theme setup's same prompt reads), the rationale was not shown before, and notifications
     * are off.
     */
    suspend fun shouldShowNotificationDrawer(): Boolean {
        val activeWidgets = widgetRepo.myWidgetDao.countWeatherOrXPanelConfigs()
        val shown = settings.getBoolean("v1_usp_hmwox", false)
        return activeWidgets != 0 && !shown &&
            !NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /** Re-reads the state that other screens may have changed while the home was hidden. */
    fun refresh() {
        dialogs.update { it.copy(screen = uiState.value.currentTab) }
    }
}
