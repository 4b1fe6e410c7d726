/*
 * Holds the music editor's state in one StateFlow, and each setter copies the current UiState with
 * one field changed.
 */
package fendedor.ios.widget.topwidgets.ui.activity.music

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import style.MusicStyle
import widget.enumeration.WidgetSize

/**
 * The music widget being edited: the placed widget's id (0 for a new one), its size and style.
 */
class MusicViewModel : ViewModel() {

    data class UiState(
        val widgetId: Int = 0,
        val size: WidgetSize = WidgetSize.MEDIUM,
        val style: MusicStyle = MusicStyle.Music1,
    )

    private val _state = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = _state.asStateFlow()

    /**
     * Only the id is recorded; nothing is read from storage here, so size and style keep their
     * current values.
     */
    fun load(widgetId: Int) = _state.update { it.copy(widgetId = widgetId) }

    fun setWidgetSize(size: WidgetSize) = _state.update { it.copy(size = size) }

    /**
     * update retries its block if another update lands first, so concurrent setters never drop
     * each other's field.
     */
    fun setStyle(style: MusicStyle) = _state.update { it.copy(style = style) }
}
