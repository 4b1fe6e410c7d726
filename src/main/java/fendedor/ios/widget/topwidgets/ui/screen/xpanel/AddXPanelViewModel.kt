package fendedor.ios.widget.topwidgets.ui.screen.xpanel

import android.content.Intent
import androidx.lifecycle.viewModelScope
import j8.GetDeviceStatusFlowUseCase
import j8.GetExtraDataUseCase
import j8.GetWidgetDataUseCase
import j8.SaveWidgetUseCase
import j8.WidgetUseCase
import k8.BatteryStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import o7.BaseViewModel
import p7.UserDataRepo
import x7.OldWidgetData
import x7.WidgetData
import a8.WidgetStyle
import z7.WidgetSize
import java.time.OffsetDateTime

class AddXPanelViewModel(
    private val getDeviceStatusFlowUseCase: GetDeviceStatusFlowUseCase,
    private val widgetUseCase: WidgetUseCase,
    private val saveWidgetUseCase: SaveWidgetUseCase,
    private val getWidgetDataUseCase: GetWidgetDataUseCase,
    private val getExtraDataUseCase: GetExtraDataUseCase,
    private val userDataRepo: UserDataRepo,
) : BaseViewModel<AddXPanelViewModel.UiState, AddXPanelViewModel.Event>() {

    /**
     * No replay or buffer, so an event emitted while nothing collects is lost.
     */
    override val eventFlow = MutableSharedFlow<Event>()
    override val uiState = MutableStateFlow(UiState())

    sealed interface Event {
        object Close : Event
        data class StartActivity(val intent: Intent) : Event
        object NavigateUp : Event
    }


    /**
     * Returns the Job of the launched emission, so callers do not suspend.
     */
    fun navigateUp() = viewModelScope.launch { eventFlow.emit(Event.NavigateUp) }

    /**
     * dateTime is taken when a UiState is built without one, and copy() keeps the earlier value.
     * hasOldData is recomputed for each new instance, so copy() keeps it in step with oldData.
     */
    data class UiState(
        val widgetSize: WidgetSize = WidgetSize.MEDIUM,
        val isWidgetSizeChanged: Boolean = false,
        val widgetStyle: WidgetStyle = WidgetStyle.XPanelStyle1,
        val addingWidget: Boolean = false,
        val dateTime: OffsetDateTime = OffsetDateTime.now(),
        val extraData: WidgetData.ExtraData = WidgetData.ExtraData(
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
        val oldData: OldWidgetData? = null,
        val remoteAppWidgetId: Int = -1,
        val tryGoBackJob: Job? = null,
    ) {
        // Derived flag, not part of equals/hashCode/toString
        val hasOldData: Boolean = oldData != null
    }

    fun updateWidgetSize(widgetSize: WidgetSize) {
        // update reruns the lambda if the state changed concurrently, so other fields written
        // meanwhile are kept.
        uiState.update {
            it.copy(widgetSize = widgetSize)
        }
    }

    fun setAddingWidget(add: Boolean) {
        uiState.update {
            it.copy(addingWidget = add)
        }
    }
}
