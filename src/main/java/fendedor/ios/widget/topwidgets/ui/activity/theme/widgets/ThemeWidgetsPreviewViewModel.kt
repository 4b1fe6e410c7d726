/*
 * Holds the preview screen state in one MutableStateFlow that the activity reads and renders.
 * loadData looks up a saved widget by id and records it as currentTheme. It then finds the linked
 * theme widget in ThemeDatabase and copies its size, type, style, folder and extra data into the
 * state. Finally getDeviceStatus keeps XPanel extra data current from live device status. The
 * activity uses currentTheme to choose between updating and adding.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.widgets

import android.content.Context
import androidx.lifecycle.viewModelScope
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import app.widget.domain.GetDeviceStatusFlowUseCase
import app.widget.domain.WidgetByIdUseCase
import dto.MyWidgetDto
import dto.WidgetExtraData
import dto.WidgetExtraData.XPanelWidgetExtraData
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import widget.style.BasicStyle
import widget.style.StyleOption
import app.bottomsheet.ui.MviViewModel
import app.vivo.ErrorLogger

class ThemeWidgetsPreviewViewModel(
    private val themeRepository: WidgetByIdUseCase,
    internal val database: ThemeDatabase,
    internal val context: Context,
    private val widgetRepository: GetDeviceStatusFlowUseCase
) :
    MviViewModel<ThemeWidgetsPreviewViewModel.UiState, Any>() {
    /**
     * A MutableSharedFlow created with defaults has no replay, so events emitted while nothing is
     * collecting are not kept.
     */
    override val events: MutableSharedFlow<Any> = MutableSharedFlow()
    override fun createEventChannel(): MutableSharedFlow<Any> {
        return events
    }

    /**
     * Returns the same _state instance that loadData and getDeviceStatus update.
     */
    override fun createStateFlow(): MutableStateFlow<UiState> {
        return _state
    }

    /**
     * Set by loadData even when the linked theme widget is missing from the database.
     */
    var currentTheme: MyWidgetDto? = null

    internal val _state: MutableStateFlow<UiState> = MutableStateFlow(UiState())

    /**
     * The defaults describe a medium Photo widget with an empty photo path and no extra data. They
     * remain until loadData finds a widget.
     */
    data class UiState(
        val isDebug: Boolean = false,
        val isEdit: Boolean = false,
        val widgetSize: WidgetSize = WidgetSize.MEDIUM,
        val widgetType: WidgetType = WidgetType.Photo,
        val widgetStyle: StyleOption = BasicStyle.DEFAULT,
        val photo: String = "",
        val loadingStatus: Boolean = false,
        val extraData: WidgetExtraData? = null
    )

    fun loadData(id: Long) {
        viewModelScope.launch {
            // The loading flag stays set for the whole load. It is cleared afterwards, even after
            // a caught failure.
            isLoading = true
            try {
                // checkNotNull throws when there is no widget with this id. The catch below
                // swallows it and leaves the state unchanged.
                val theme = checkNotNull(themeRepository.getWidgetById(id))
                currentTheme = theme
                // toLong throws on a non-numeric themeWidgetId, and that error is also caught
                // below.
                val widgetId = checkNotNull(theme.themeWidgetId).toLong()
                val widget = database.getWidgetDao().getWidgetById(widgetId)
                // When the theme widget is absent, the state keeps its defaults, but currentTheme
                // stays set and getDeviceStatus still runs.
                if (widget != null) {
                    // For example, a widget path of "clock1" resolves to the app's files directory
                    // followed by /themes/clock1.
                    val dirPath = "${context.filesDir}/themes/${widget.path}"
                    _state.update {
                        it.copy(
                            isEdit = true,
                            widgetSize = widget.size,
                            widgetType = widget.type,
                            widgetStyle = widget.style,
                            photo = dirPath,
                            extraData = theme.extraData
                        )
                    }
                }
                // This runs after the state update, so the XPanel check sees the type that was
                // just loaded.
                getDeviceStatus()
            } catch (t: Throwable) {
                ErrorLogger.logErrorWithTag(null, t)
            }
            isLoading = false
        }
    }

    fun getDeviceStatus() {
        // Only XPanel widgets subscribe. Each call launches another collector that lives as long
        // as viewModelScope.
        if(state.value.widgetType== WidgetType.XPanel){
            widgetRepository.deviceStatusFlow.onEach { status ->
                _state.update {
                    // Each status emission replaces extraData completely with battery, storage and
                    // toggle values. This overwrites the extra data that loadData copied from the
                    // stored widget.
                    it.copy(extraData = XPanelWidgetExtraData(
                        batteryPercent = status.batteryInfo.remainBatteryPercent,
                        batteryStatus = status.batteryInfo.status,
                        usedDiskSize = status.storageInfo.usedSize,
                        allDiskSize = status.storageInfo.totalSize,
                        usedOfDiskPercent = status.storageInfo.percent,
                        isBluetoothEnabled = status.shortcutButtonStatus.isBluetoothEnabled,
                        isWifiEnabled = status.shortcutButtonStatus.isWifiEnabled,
                        isCellularEnabled = status.shortcutButtonStatus.isCellularEnabled,
                        isFlashlightOn = status.shortcutButtonStatus.isFlashlightOn
                    ))
                }
            }.launchIn(viewModelScope)
        }
    }
}
