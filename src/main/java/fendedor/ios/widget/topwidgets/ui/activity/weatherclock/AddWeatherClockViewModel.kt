/*
 * Keeps the whole editor state in one MutableStateFlow that screens read through uiState, or
 * through currentState for a one-off snapshot. Every setter goes through setState, which builds a
 * copy with one or a few fields changed. Searches record the query and clear the searching flag
 * without filling any cities. renderPreview stores the drawn state in SessionCache and marks the
 * preview as running.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weatherclock

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import background.BackgroundSelection
import background.WidgetBackground
import city.CityQuery
import color.ColorMode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import session.SessionCache
import style.WeatherClockStyle
import units.UnitSystem
import weather.dto.City
import widget.enumeration.WidgetSize

/** The weather clock being edited: style, size, unit, city, colours, corner and background. */
class AddWeatherClockViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * A radius of 0 means square corners.
     */
    data class Corner(val radius: Int = 0)

    data class UiState(
        val widgetStyle: WeatherClockStyle = WeatherClockStyle.WeatherClock1,
        val widgetSize: WidgetSize = WidgetSize.MEDIUM,
        val unit: UnitSystem = UnitSystem.Metric,
        val corner: Corner = Corner(),
        val isCustomStyle: Boolean = false,
        val colorMode: ColorMode = ColorMode.DEFAULT,
        val customImageMode: Boolean = false,
        val background: WidgetBackground? = null,
        val backgroundSelection: BackgroundSelection? = null,
        val backgroundChangedAt: Long = 0L,
        val query: CityQuery? = null,
        val cities: List<City> = emptyList(),
        val city: City? = null,
        val searching: Boolean = false,
        val offline: Boolean = false,
        val previewRunning: Boolean = false,
    )

    /**
     * It starts from all defaults: WeatherClock1, MEDIUM, Metric, no city and no background.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * A single buffer slot lets one emission wait for a slow collector instead of suspending the
     * sender; with no replay, an event sent while nobody collects is lost.
     */
    private val _events = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val events: SharedFlow<String> = _events.asSharedFlow()

    val currentState: UiState get() = _uiState.value

    /**
     * update reruns block if another writer changed the value in between, so block must be a pure
     * copy with no side effects.
     */
    fun setState(block: (UiState) -> UiState) = _uiState.update(block)

    /** No weather clocks are stored in this build's widget database, so there is none to edit. */
    fun loadWidget(widgetId: Long) = Unit

    /** A quarter of the widget's shorter side. */
    fun cornerRadiusFor(size: WidgetSize): Int = minOf(size.width, size.height) / 4

    /**
     * These setters each change one field and keep the rest of the current state.
     */
    fun setStyle(style: WeatherClockStyle) = setState { it.copy(widgetStyle = style) }

    fun setUnit(unit: UnitSystem) = setState { it.copy(unit = unit) }

    fun setCustomImageMode(custom: Boolean) = setState { it.copy(customImageMode = custom) }

    fun setBackgroundChangedAt(time: Long) = setState { it.copy(backgroundChangedAt = time) }

    fun setPreviewRunning(running: Boolean) = setState { it.copy(previewRunning = running) }

    /** The preview shows [state]; the last one drawn is kept for the session. */
    fun renderPreview(state: UiState) {
        // The same key is used every time, so each call replaces the previous snapshot;
        // previewRunning is set here and cleared only by a later setPreviewRunning(false).
        SessionCache.put("weather_clock_preview", state)
        setPreviewRunning(true)
    }

    /**
     * Keeps the failed query and stops the searching flag; the cities list is left as it was.
     */
    fun showOffline(query: CityQuery) = setState { it.copy(query = query, offline = true, searching = false) }

    /**
     * Only the searching flag changes; query, offline and cities stay as they were.
     */
    fun onSearchTimeout(query: CityQuery) = setState { it.copy(searching = false) }

    /** With no weather server reachable from this build, a search finds no cities. */
    fun searchCity(query: CityQuery) = setState { it.copy(query = query, offline = false, searching = false, cities = emptyList()) }
}
