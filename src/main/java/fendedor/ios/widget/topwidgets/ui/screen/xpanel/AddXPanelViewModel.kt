/*
 * Keeps the X-Panel editor's preview state in a StateFlow and sends navigation events through a
 * SharedFlow, handing both to MviViewModel. Building the view model starts a device-status
 * collection that keeps rewriting the preview's extraData. The style, size and adding setters each
 * change fields through update, which copies the current state atomically. loadWidget passes this
 * view model to LoadDataCoroutine in its own coroutine. setStyle is the only method here that sets
 * isInitialized.
 */
package fendedor.ios.widget.topwidgets.ui.screen.xpanel

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.widget.domain.GetDeviceStatusFlowUseCase
import app.widget.domain.WidgetByIdUseCase
import app.storage.UspPrefs
import app.subscription.BatteryStatus
import fendedor.ios.widget.topwidgets.ui.activity.xpanel.LoadDataCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.bottomsheet.ui.MviViewModel
import dto.MyWidgetDto
import dto.WidgetExtraData
import widget.style.XPanelStyle
import widget.enumeration.WidgetSize
import java.time.OffsetDateTime

/**
 * The X-Panel editor's state, for both add and edit (app/di's XPanelViewModelDef). The preview's
 * extra data follows the device status; edit mode (oldData) is entered by a successful load.
 */
class AddXPanelViewModel(
    private val getDeviceStatusFlowUseCase: GetDeviceStatusFlowUseCase,
    val widgetRepository: WidgetByIdUseCase,
    val uspPrefs: UspPrefs,
) : MviViewModel<AddXPanelViewModel.UiState, AddXPanelViewModel.Event>() {

    /**
     * Has no replay, so events emitted while no screen collects are lost.
     */
    val eventFlow = MutableSharedFlow<Event>()
    override val uiState = MutableStateFlow(UiState())

    /**
     * Both overrides return the same instances declared above, so the base class and direct
     * callers see one shared flow each.
     */
    override fun createEventChannel() = eventFlow
    override fun createStateFlow() = uiState

    enum class UpgradeState { Default }

    /**
     * UpgradeState has a single constant, so this flow can only hold Default.
     */
    val upgradeState = MutableStateFlow(UpgradeState.Default)

    init {
        // Each status emission replaces the preview's extra data for as long as viewModelScope lives.
        getDeviceStatusFlowUseCase.deviceStatusFlow.onEach { status ->
            uiState.update {
                // copy keeps every other field; only extraData is replaced. For example,
                // storageInfo.percent becomes usedOfDiskPercent and
                // batteryInfo.remainBatteryPercent becomes batteryPercent.
                it.copy(
                    extraData = WidgetExtraData.XPanelWidgetExtraData(
                        batteryPercent = status.batteryInfo.remainBatteryPercent,
                        batteryStatus = status.batteryInfo.status,
                        usedDiskSize = status.storageInfo.usedSize,
                        allDiskSize = status.storageInfo.totalSize,
                        usedOfDiskPercent = status.storageInfo.percent,
                        isBluetoothEnabled = status.shortcutButtonStatus.isBluetoothEnabled,
                        isWifiEnabled = status.shortcutButtonStatus.isWifiEnabled,
                        isCellularEnabled = status.shortcutButtonStatus.isCellularEnabled,
                        isFlashlightOn = status.shortcutButtonStatus.isFlashlightOn
                    )
                )
            }
        }.launchIn(viewModelScope)
    }

    fun loadWidget(widgetId: Long) {
        // Each call starts a new coroutine, so two calls run two loads at once; the loads are
        // cancelled along with viewModelScope.
        viewModelScope.launch { LoadDataCoroutine(this@AddXPanelViewModel, widgetId).loadData() }
    }

    sealed interface Event {
        object Close : Event
        /**
         * Unlike the settings screen's event, this one carries a full Intent rather than an int
         * code.
         */
        data class StartActivity(val intent: Intent) : Event
        object NavigateUp : Event
    }


    /**
     * Returns the launched Job; the emit suspends until collectors have received NavigateUp.
     */
    fun navigateUp() = viewModelScope.launch { eventFlow.emit(Event.NavigateUp) }

    /**
     * The default extraData is a placeholder shown until the first status arrives: 10% battery
     * with unknown status, "32G" used of "128G" at 90%, and every toggle off. dateTime is taken
     * when the initial state is built, and copy carries it forward unchanged.
     */
    data class UiState(
        val widgetSize: WidgetSize = WidgetSize.MEDIUM,
        val isWidgetSizeChanged: Boolean = false,
        val widgetStyle: XPanelStyle = XPanelStyle.XPanelStyle1,
        val addingWidget: Boolean = false,
        val dateTime: OffsetDateTime = OffsetDateTime.now(),
        val extraData: WidgetExtraData.XPanelWidgetExtraData = WidgetExtraData.XPanelWidgetExtraData(
            10,
            BatteryStatus.BATTERY_STATUS_UNKNOWN,
            "32G",
            "128G",
            90,
            false,
            false,
            false,
            false
        ),
        val oldData: MyWidgetDto? = null,
        val remoteAppWidgetId: Int = -1,
        val tryGoBackJob: Job? = null,
        // The save button stays disabled until a new widget is seeded or a stored one is loaded.
        val isInitialized: Boolean = false,
    ) {
        // Derived flag, not part of equals/hashCode/toString
        val hasOldData: Boolean = oldData != null
    }

    /**
     * Changes only widgetSize and leaves isWidgetSizeChanged as it was.
     */
    fun updateWidgetSize(widgetSize: WidgetSize) {
        uiState.update {
            it.copy(widgetSize = widgetSize)
        }
    }

    /** Seeds a new widget's style; the state counts as initialized from here on. */
    fun setStyle(style: XPanelStyle) {
        uiState.update { it.copy(widgetStyle = style, isInitialized = true) }
    }

    /**
     * Unlike setStyle, this leaves isInitialized unchanged, so changing the style alone does not
     * enable saving.
     */
    fun updateWidgetStyle(style: XPanelStyle) {
        uiState.update { it.copy(widgetStyle = style) }
    }

    /**
     * Replaces only addingWidget and keeps the rest of the state.
     */
    fun setAddingWidget(add: Boolean) {
        uiState.update {
            it.copy(addingWidget = add)
        }
    }
}
