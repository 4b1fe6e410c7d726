/*
 * Holds the battery editor's state as one immutable UiState in a StateFlow and sends one-time
 * events through a SharedFlow. Each setter copies the current state with one field changed,
 * through an atomic update, so setters called at the same time don't undo each other. The screen
 * reads uiState, and editingConfig chooses between adding a new widget and saving an existing one;
 * loadWidget always leaves it null.
 */
package fendedor.ios.widget.topwidgets.ui.activity.battery

import android.app.Application
import background.BackgroundSelection
import background.WidgetBackground
import callbacks.PendingAction
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import shape.ShapeConfig
import shape.ShapeMode
import sizing.SizeConfig
import style.BatteryStyle
import text.TextConfig
import widget.enumeration.WidgetSize
import widget.style.StyleOption
import widgetdata.WidgetData

/** The battery widget being edited: style, size, texts, shape, background and preview state. */
class BatteryViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Defaults describe a fresh editor: medium size, loading true until a later call clears it,
     * and preview active.
     */
    data class UiState(
        val style: BatteryStyle = BatteryStyle.Battery1,
        val widgetSize: WidgetSize = WidgetSize.MEDIUM,
        val styleIndex: Int = 100,
        val sizeChanged: Boolean = false,
        val transparencyChanged: Boolean = false,
        val showText: Boolean = true,
        val data: WidgetData.Battery = WidgetData.Battery(),
        val primaryText: TextConfig = TextConfig(),
        val secondaryText: TextConfig = TextConfig(),
        val sizeConfig: SizeConfig = SizeConfig(),
        val shapeConfig: ShapeConfig = ShapeConfig(),
        val diyMode: Boolean = false,
        val background: WidgetBackground? = null,
        val backgroundSource: BackgroundSelection? = null,
        val backgroundChangedAt: Long = 0L,
        val loading: Boolean = true,
        val previewActive: Boolean = true,
        val offline: Boolean = false,
    )

    /**
     * One-time events, as opposed to state: a collector reacts to each one once, and a new
     * collector does not get past events.
     */
    sealed interface UiEvent {
        data object Finish : UiEvent
        data class Message(val text: String) : UiEvent
    }

    /** A placed battery widget being edited. */
    data class BatteryWidget(val id: Long, val style: StyleOption, val size: WidgetSize, val data: WidgetData)

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * The buffer of 1 lets tryEmit succeed for one event that no collector has taken yet; with
     * replay 0, events emitted while nothing collects are lost.
     */
    private val _uiEvents = MutableSharedFlow<UiEvent>(extraBufferCapacity = 1)
    val uiEvents: SharedFlow<UiEvent> = _uiEvents.asSharedFlow()

    /**
     * Only this view model can change it; the screen reads it to choose between add and save.
     */
    var editingConfig: BatteryWidget? = null
        private set

    /**
     * Snapshot of the state at this moment; it does not follow later changes.
     */
    fun currentState(): UiState = _uiState.value

    /**
     * update may run the block more than once if another update wins the race, so blocks must not
     * have side effects.
     */
    private fun set(block: (UiState) -> UiState) = _uiState.update(block)

    /** No battery widgets are stored in this build's widget database, so there is none to edit. */
    fun loadWidget(widgetId: Long) {
        // The widget id is not used: clearing editingConfig keeps the editor in add mode, and
        // loading = false ends the loading state.
        editingConfig = null
        set { it.copy(loading = false) }
    }

    fun setWidgetSize(size: WidgetSize) = set { it.copy(widgetSize = size) }

    fun setSizeConfig(config: SizeConfig) = set { it.copy(sizeConfig = config) }

    /** The largest size-slider value: the widget's shorter side. */
    fun maxValue(size: WidgetSize, style: BatteryStyle): Int = minOf(size.width, size.height)

    fun onScreenTypeChanged(style: BatteryStyle) = set { it.copy(style = style) }

    fun setDiyMode(diy: Boolean) = set { it.copy(diyMode = diy) }

    fun setPrimaryText(text: TextConfig) = set { it.copy(primaryText = text) }

    /**
     * Only the shape's mode changes; the rest of the shape settings are kept.
     */
    fun setShape(mode: ShapeMode) = set { it.copy(shapeConfig = it.shapeConfig.copy(mode = mode)) }

    fun setLoading(loading: Boolean) = set { it.copy(loading = loading) }

    fun setPreviewActive(active: Boolean) = set { it.copy(previewActive = active) }

    fun setBackground(background: WidgetBackground) = set { it.copy(background = background) }

    fun setBackgroundSource(source: BackgroundSelection) = set { it.copy(backgroundSource = source) }

    fun setBackgroundChangedAt(time: Long) = set { it.copy(backgroundChangedAt = time) }

    /**
     * Going offline also sets loading to false, so the screen does not stay in the loading state.
     */
    fun setOffline(action: PendingAction) = set { it.copy(offline = true, loading = false) }

    fun onTimeout(action: PendingAction) = set { it.copy(loading = false) }

    /**
     * Clears offline and loading together.
     */
    fun run(action: PendingAction) = set { it.copy(offline = false, loading = false) }
}
