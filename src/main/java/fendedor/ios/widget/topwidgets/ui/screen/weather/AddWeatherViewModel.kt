/*
 * Holds the editable state of an add-weather-widget screen as one immutable UiState in
 * uiStateFlow, and each setter replaces it with a copy that changes a single field. One-shot
 * navigation signals go out through eventFlow. tryLocating takes the first device location from
 * the merged location flows, reverse-geocodes it and fetches weather for it. It then moves
 * locatingStatus from Locating to Success or Retry and, if no city was chosen yet, replaces the
 * sample preview data. A lazy search pipeline turns the state's searchWord into debounced, paged
 * city results.
 */
package fendedor.ios.widget.topwidgets.ui.screen.weather

import analytics.Analytics
import android.content.Intent
import androidx.lifecycle.viewModelScope
import androidx.navigation.compose.u
import androidx.paging.cachedIn
import base.BaseViewModel
import city.City
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.data.WidgetRepo
import eventbus.EventBus
import g0.j_2
import g0.t3_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import message.MessageLevel
import repository.LocationProvider
import repository.LocationSource
import repository.PlaceRepo
import repository.StringProvider
import repository.UnitSettings
import repository.WeatherSettings
import settings.AppSettings
import settings.CityRepo
import userdata.DefaultData
import userdata.UserDataRepo
import weather.WeatherFetcher
import weather.WeatherRepo
import weathermodel.Coordinates
import weathermodel.CurrentWeather
import weathermodel.DailyWeather
import weathermodel.HourlyWeather
import weathermodel.WeatherUnit
import widgetdata.WidgetRecord
import widgetsize.WidgetSize
import widgetstyle.WidgetStyle

/**
 * The opt-in is required because debounce is a FlowPreview API, and flatMapLatest and flatMapMerge
 * are experimental coroutine APIs.
 */
@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
class AddWeatherViewModel(
    private val weatherSettings: WeatherSettings,
    private val unitSettings: UnitSettings,
    private val weatherFetcher: WeatherFetcher,
    private val locationSource: LocationSource,
    private val locationProvider: LocationProvider,
    private val userDataRepo: UserDataRepo,
    private val appSettings: AppSettings,
    private val cityRepo: CityRepo,
    private val placeRepo: PlaceRepo,
    private val stringProvider: StringProvider,
    private val weatherRepo: WeatherRepo,
    private val widgetRepo: WidgetRepo,
    private val eventBus: EventBus,
) : BaseViewModel<AddWeatherViewModel.UiState, AddWeatherViewModel.Event>() {
    /**
     * Built only on first access. Keystrokes within 300 ms collapse into one search, so typing
     * "Lon" then "Lond" quickly queries only "Lond". distinctUntilChanged then drops state changes
     * that leave searchWord unchanged, and flatMapLatest cancels the previous search when a new
     * word arrives.
     */
    private val searchResult by lazy {
        state
            .map { it.searchWord }
            .debounce(300L)
            .onEach { androidx.activity.u_2.j(it) }
            .distinctUntilChanged()
            .onEach { androidx.activity.u_2.j(it) }
            .flatMapLatest { cityRepo.searchCities(it) }
            .cachedIn(viewModelScope)
            .flowOn(Dispatchers.IO)
    }
    /**
     * Has no replay and no buffer, so an event emitted while nothing collects is dropped rather
     * than delivered later.
     */
    private val eventFlow = MutableSharedFlow<Event>()
    private val uiStateFlow = MutableStateFlow(UiState())

    override fun getEvents(): MutableSharedFlow<Event> =
        eventFlow

    override fun getUiState(): SharedFlow<UiState> = uiStateFlow

    /**
     * Only flips addingWidget and leaves every other field as it was.
     */
    fun setAddingWidget(flag: Boolean) {
        uiStateFlow.update {
            it.copy(
                addingWidget = flag,
            )
        }
    }
    /**
     * Selects the bundled sample city from DefaultData and does not touch locatingStatus or
     * weatherInfo.
     */
    fun requestLocation() {
        viewModelScope.launch {
            uiStateFlow.update {
                it.copy(selectedCity = defaultCity)
            }
        }
    }

    /**
     * Forwards to userDataRepo and changes no UI state.
     */
    fun incrementPromptCount() {
        userDataRepo.nothanksPromptLater()
    }

    fun navigateUp() = viewModelScope.launch {
        eventFlow.emit(Event.NavigateUp)
    }

    /**
     * 定位位置
     */
    fun tryLocating() {
        // Merging lets whichever location source answers first win, and take(1) cancels the rest
        // after that single location.
        locationSource.getLocationFlows()
            .merge()
            .take(1)
            .flatMapMerge { location ->
                checkNotNull(location) {
                    "Both GPS Location and Network Location can not get, maybe there are something wrong with sensors"
                }
                // When reverse geocoding yields no address, the weather fetch gets a null city;
                // otherwise it gets the address locality.
                val address = locationProvider.getAddress(location)
                if (address == null) {
                    weatherFetcher.invoke(
                        Coordinates(
                            latitude = location.latitude.toString(),
                            longitude = location.longitude.toString(),
                        ),
                        city = null,
                    )
                } else {
                    weatherFetcher.invoke(
                        Coordinates(
                            latitude = location.latitude.toString(),
                            longitude = location.longitude.toString(),
                        ),
                        city = address.locality,
                    )
                }
            }.onEach { weatherInfo ->
                val current = weatherInfo.first
                // The city is built from the fetched weather's name and coordinates, not from the
                // raw device location.
                val city = City(
                    current.name,
                    current.coordinates.latitude,
                    current.coordinates.longitude,
                )
                // An already selected city is kept, so only the status changes and the user's
                // choice and preview stay intact. Otherwise the located city becomes the selection
                // and its weather replaces the sample data; isMocked turns false in both branches.
                if (state.value.selectedCity != null) {
                    uiStateFlow.update {
                        it.copy(
                            locatingStatus = Action.Success(city),
                            isMocked = false,
                        )
                    }
                } else {
                    uiStateFlow.update {
                        it.copy(
                            selectedCity = city,
                            locatingStatus = Action.Success(city),
                            isMocked = false,
                            weatherInfo = weatherInfo,
                        )
                    }
                }
                Analytics.log("weather", "weather_autolocation_done_all")
                Analytics.log("weather", "weather_autolocation_done_" + current.name)
            }.onStart {
                // onStart runs before the location flows are collected, so the UI shows Locating
                // before any location arrives.
                uiStateFlow.update {
                    it.copy(locatingStatus = Action.Locating)
                }
            }.catch { e ->
                androidx.activity.u_2.j(e.message.toString())
                // Catches any upstream failure, including the checkNotNull above. It sets Retry
                // and posts a warning message through the event bus.
                uiStateFlow.update {
                    it.copy(locatingStatus = Action.Retry)
                }
                eventBus.u(
                    message = stringProvider.getString(null, R.string.widgets_loading_failed),
                    level = MessageLevel.Warn,
                )
            }.launchIn(viewModelScope)
    }

    fun setBottomSheetValue(sheetValue: t3_2) {
        uiStateFlow.update {
            it.copy(bottomSheetValue = sheetValue)
        }
    }

    /**
     * update reapplies the copy if another update changed the value in between, so concurrent
     * field changes are not lost.
     */
    fun setSearchWord(searchWord: String) = uiStateFlow.update {
        it.copy(searchWord = searchWord)
    }

    fun setSelectedCity(city: City?) {
        uiStateFlow.update {
            it.copy(selectedCity = city)
        }
    }

    fun setWeatherUnit(weatherUnit: WeatherUnit) = uiStateFlow.update {
        it.copy(weatherUnit = weatherUnit)
    }

    fun setWidgetSize(widgetSize: WidgetSize) = uiStateFlow.update {
        it.copy(widgetSize = widgetSize)
    }

    fun setWidgetStyle(widgetStyle: WidgetStyle) = uiStateFlow.update {
        it.copy(widgetStyle = widgetStyle)
    }

    /**
     * Each default describes the screen before any user input: no city, metric units, a medium
     * widget with the first weather style, and sample weather shown with isMocked true.
     */
    data class UiState(
        /**
         * 底部面板的状态
         */
        val bottomSheetValue: t3_2 = t3_2.Hidden,
        /**
         * 抽屉状态
         */
        val drawerValue: j_2 = j_2.Closed,
        /**
         * 抽屉类型
         */
        val bottomDrawerType: BottomDrawerType = BottomDrawerType.entries.first(),
        /**
         * 选择的城市
         */
        val selectedCity: City? = null,
        val isSelectedCityChanged: Boolean = false,
        /**
         * 定位状态
         */
        val locatingStatus: Action = Action.Reset,
        val weatherUnit: WeatherUnit = WeatherUnit.Metric,
        val isWeatherUnitChanged: Boolean = false,
        val searchWord: String = "",
        val widgetSize: WidgetSize = WidgetSize.MEDIUM,
        val isWidgetSizeChanged: Boolean = false,
        val widgetStyle: WidgetStyle = WidgetStyle.Weather1,
        val addingWidget: Boolean = false,
        val oldData: WidgetRecord? = null,
        val tryGoBackJob: Job? = null,
        val isMocked: Boolean = true,
        /**
         * 天气信息
         */
        val weatherInfo: Triple<CurrentWeather, HourlyWeather, DailyWeather> = Triple(
            DefaultData.sample.current,
            DefaultData.sample.hourly,
            DefaultData.sample.daily,
        ),
        val remoteAppWidgetId: Int = -1,
    ) {
        /**
         * Evaluated once per instance, so it still tracks oldData because every copy creates a new
         * instance.
         */
        val hasOldData: Boolean = oldData != null
    }

    /**
     * Locating status as driven by tryLocating: Reset initially, Locating on start, then Success
     * with the city or Retry on failure.
     */
    sealed interface Action {
        object Reset : Action
        data class Success(val city: City) : Action
        object Retry : Action
        object Locating : Action
    }

    /**
     * One-shot commands the screen consumes from eventFlow.
     */
    sealed interface Event {
        object NavigateUp : Event
        data class ToggleBottomSheet(val open: Boolean) : Event
        object Back : Event
        data class ToggleBottomDrawer(val open: Boolean) : Event
        data class StartActivity(val intent: Intent) : Event
    }

    companion object {
        /**
         * The same sample data that fills the default weatherInfo, used here as the fallback city
         * for requestLocation.
         */
        private val defaultCity = DefaultData.sample.city
    }
}
