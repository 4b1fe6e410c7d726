/*
 * Holds the clock screen's UiState in a MutableStateFlow, handed to MviViewModel through
 * createStateFlow. The setters copy single fields into it. loadData fetches a stored widget by id,
 * checks that it is a clock, and switches the state to edit mode with that widget's size and
 * style.
 */
package fendedor.ios.widget.topwidgets.ui.activity.clock

import logging.AppLogger
import androidx.lifecycle.viewModelScope
import dto.MyWidgetDto
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.ClockStyle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.widget.domain.WidgetByIdUseCase
import app.bottomsheet.ui.MviViewModel

class AddClockViewModel(
    private val repository: WidgetByIdUseCase
) : MviViewModel<AddClockViewModel.UiState, Any>() {
    /**
     * Defaults describe a new widget: medium size, Realism1, not editing.
     */
    data class UiState(
        val widgetSize: WidgetSize = WidgetSize.MEDIUM,
        val isWidgetSizeChanged: Boolean = false,
        val widgetStyle: ClockStyle = ClockStyle.Realism1,
        val isEdit: Boolean = false
    )

    private val eventChannel = MutableSharedFlow<Any>()
    /**
     * Public so WidgetSizeListener can set isWidgetSizeChanged directly.
     */
    val uiStateFlow = MutableStateFlow(UiState())

    override fun createEventChannel() = eventChannel
    override fun createStateFlow() = uiStateFlow

    /**
     * Assigned before the checks in loadData, so it holds the fetched widget even when those
     * checks fail and the state stays unchanged.
     */
    var widgetData: MyWidgetDto? = null
    fun setWidgetSize(widgetSize: WidgetSize) {
        // update reapplies the copy if another writer changed the state meanwhile, so concurrent
        // setters do not drop fields.
        uiStateFlow.update {
            it.copy(widgetSize = widgetSize)
        }
    }

    fun setClockStyle(clockStyle: ClockStyle) {
        uiStateFlow.update {
            it.copy(widgetStyle = clockStyle)
        }
    }

    fun loadData(clockId: Long) {
        viewModelScope.launch {
            isLoading = true
            // A repository exception, a null result, a non-clock type or a non-ClockStyle style
            // all end in the logged failure below, leaving uiState as it was.
            runCatching {
                widgetData = repository.getWidgetById(clockId)
                checkNotNull(widgetData).run {
                    // Copied into a local val so check narrows it to ClockStyle for the copy
                    // below.
                    val clockStyle = style
                    check(type == WidgetType.Clock)
                    check(clockStyle is ClockStyle)
                    uiStateFlow.update {
                        it.copy(
                            widgetSize = size,
                            widgetStyle = clockStyle,
                            isEdit = true
                        )
                    }
                }
            }.onFailure {
                AppLogger.logError(it)
            }
            // Reached after both success and the logged failure, since runCatching does not
            // rethrow.
            isLoading = false
        }
    }
}
