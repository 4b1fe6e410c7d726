/*
 * Keeps the screen-time editor's state in one StateFlow that the screen collects and the activity
 * changes through updateState. Usage comes from today's device usage (loadUsage), from a saved
 * file (load) or from settings handed back by another screen. save writes the usage to disk and
 * then emits on eventFlow.
 */
package fendedor.ios.widget.topwidgets.ui.activity.screentime

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import background.BackgroundConfig
import background.BackgroundSource
import background.BackgroundType
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import screentime.WidgetConfigData
import screentime.WidgetSettings
import style.ScreenTimeStyle
import usage.AppUsageRepository
import usageload.LoadUsageDataSource
import widget.enumeration.WidgetSize

/**
 * The screen-time widget being edited: size and style, background, corners and today's usage. A
 * saved widget's settings are kept as JSON under files/ScreenTime/.
 */
class ScreenTimeViewModel(application: Application) : AndroidViewModel(application) {

    data class Data(val size: WidgetSize = WidgetSize.MEDIUM, val style: ScreenTimeStyle = ScreenTimeStyle.ScreenTime1)

    /**
     * usageLoading starts true, and only loadUsage, onNetworkUnavailable, setUsageLoading or an
     * explicit update clear it.
     */
    data class State(
        val widgetId: Int = 0,
        val data: Data = Data(),
        val background: BackgroundSource? = null,
        val backgroundConfig: BackgroundConfig = BackgroundConfig(BackgroundType.DEFAULT, 0),
        val cornerRadius: Int = 16,
        val usage: WidgetConfigData? = null,
        val usageLoading: Boolean = true,
        val offline: Boolean = false,
        val updateTime: Long = 0L,
        val foreground: Boolean = true,
    )

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()
    /**
     * There is no replay and the buffer holds one event. An emit with no collector is dropped, and
     * one pending event does not suspend save.
     */
    private val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** What Add does: set by the activity (save, then close). */
    var onAdd: () -> Unit = {}

    fun currentState(): State = _state.value

    /** One event each time a widget is saved. */
    fun eventFlow(): Flow<Unit> = events

    /**
     * MutableStateFlow.update may run block more than once under contention, so block must only
     * compute a copy.
     */
    fun updateState(block: (State) -> State) = _state.update(block)

    fun setUpdateTime(time: Long) = updateState { it.copy(updateTime = time) }

    fun setUsageLoading(loading: Boolean) = updateState { it.copy(usageLoading = loading) }

    fun setForeground(foreground: Boolean) = updateState { it.copy(foreground = foreground) }

    fun initNewWidget(size: WidgetSize, style: ScreenTimeStyle) = updateState { it.copy(data = Data(size, style)) }

    /**
     * For example, widget 42 maps to files/ScreenTime/widget_42.json, and a new widget's id 0 maps
     * to widget_0.json.
     */
    private fun fileOf(widgetId: Int) = File(getApplication<Application>().filesDir, "ScreenTime/widget_$widgetId.json")

    /** A placed widget: its saved usage, if it was saved here. */
    fun load(widgetId: Int) {
        // A missing file or undecodable JSON yields null, and the current usage is then kept.
        val saved = runCatching {
            Json.decodeFromString(WidgetSettings.WidgetSettingsData.serializer(), fileOf(widgetId).readText())
        }.getOrNull()
        updateState { it.copy(widgetId = widgetId, usage = saved?.config ?: it.usage) }
    }

    suspend fun save(state: State) {
        withContext(Dispatchers.IO) {
            // mkdirs creates ScreenTime/ on the first save, and writeText replaces any older file.
            val file = fileOf(state.widgetId).apply { parentFile?.mkdirs() }
            // Only the usage goes into the file; size, style, background and corners are not
            // stored here.
            file.writeText(Json.encodeToString(WidgetSettings.WidgetSettingsData.serializer(), WidgetSettings.WidgetSettingsData(config = state.usage)))
        }
        // The event is emitted after the write has finished, so a collector finds the file already
        // written.
        events.emit(Unit)
    }

    /**
     * Ends loading and flags the screen offline; a later loadUsage clears the flag.
     */
    fun onNetworkUnavailable(source: LoadUsageDataSource) = updateState { it.copy(offline = true, usageLoading = false) }

    fun loadUsage(source: LoadUsageDataSource) {
        viewModelScope.launch {
            // Today's usage is read off the main thread. The result then replaces usage, ends
            // loading and clears offline.
            val usage = withContext(Dispatchers.IO) { AppUsageRepository(getApplication()).today() }
            updateState { it.copy(usage = usage, usageLoading = false, offline = false) }
        }
    }
}
