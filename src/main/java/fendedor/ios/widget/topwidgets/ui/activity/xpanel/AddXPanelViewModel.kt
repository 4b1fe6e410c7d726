package fendedor.ios.widget.topwidgets.ui.activity.xpanel

import androidx.lifecycle.viewModelScope
import app.bottomsheet.ui.MviViewModel
import app.storage.UspPrefs
import app.subscription.BatteryStatus
import app.widget.domain.GetDeviceStatusFlowUseCase
import app.widget.domain.WidgetByIdUseCase
import dto.MyWidgetDto
import dto.WidgetExtraData.XPanelWidgetExtraData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import widget.enumeration.WidgetSize
import widget.style.XPanelStyle

/**
 * Holds the X-Panel widget's size, style and the device status its preview shows, for both add
 * and edit. Edit mode is entered only by a successful load of an X-Panel widget.
 */
class AddXPanelViewModel(
    val widgetRepository: WidgetByIdUseCase,
    private val getDeviceStatusFlowUseCase: GetDeviceStatusFlowUseCase,
    val uspPrefs: UspPrefs,
) : MviViewModel<AddXPanelViewModel.UiState, Any>() {

    enum class UpgradeState { Default }

    data class UiState(
        val size: WidgetSize = WidgetSize.MEDIUM,
        val style: XPanelStyle = XPanelStyle.XPanelStyle1,
        val extraData: XPanelWidgetExtraData = XPanelWidgetExtraData(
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
        val isInitialized: Boolean = false,
        val isNeed2Save: Boolean = false,
    )

    private val eventChannel = MutableSharedFlow<Any>()

    val mutableUiState = MutableStateFlow(UiState())

    override fun createEventChannel() = eventChannel
    override fun createStateFlow() = mutableUiState

    val upgradeState = MutableStateFlow(UpgradeState.Default)

    /**
     * Null until a widget is loaded; kept even when the loaded widget fails the checks.
     */
    var widget: MyWidgetDto? = null

    init {
        // Each status emission replaces the preview's extra data for as long as viewModelScope lives.
        getDeviceStatusFlowUseCase.deviceStatusFlow.onEach { status ->
            mutableUiState.update {
                it.copy(
                    extraData = XPanelWidgetExtraData(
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

    // Named apart on the JVM: isLoading's setter is already setLoading.
    @JvmName("setLoadingFlag")
    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    fun loadWidget(widgetId: Long) {
        viewModelScope.launch {
            LoadDataCoroutine(this@AddXPanelViewModel, widgetId).loadData()
        }
    }

    fun setWidgetSize(size: WidgetSize) = updateWidgetSize(size)

    /** Seeds a new widget's style; the state counts as initialized from here on. */
    fun setStyle(style: XPanelStyle) {
        mutableUiState.update { it.copy(style = style, isInitialized = true) }
    }

    fun updateWidgetSize(size: WidgetSize) {
        mutableUiState.update { it.copy(size = size) }
    }

    fun updateWidgetStyle(style: XPanelStyle) {
        mutableUiState.update { it.copy(style = style) }
    }
}
