/*
 * Holds and updates the state of the screen that sets up a weather widget: the chosen city, units,
 * size, style, and the ad and VIP flags. Each setter copies a new UiState into mutableUiState. The
 * lazy flows previewWeather and addressPagingItemsFlow read state, so the preview weather and the
 * paged city search reload when the chosen city or the search word changes. tryLocating runs
 * device location, reverse geocoding and a weather fetch as one cancellable job, then writes
 * either the result or a failure back into the state. All flows run in viewModelScope and stop
 * when the view model is cleared.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import store.BillingItem
import logging.AppLogger
import analytics.Analytics
import app.weather.GetWeatherInfoUseCase
import weather.dto.Coordinate
import weather.dto.CurrentWeather
import weather.dto.DailyWeather
import weather.dto.HourlyWeather
import weather.dto.WeatherUnit
import app.weather.coroutines.CityWithCoord
import android.location.Geocoder
import android.location.Location
import app.widget.domain.addressLookup
import androidx.compose.material3.DrawerValue
import androidx.lifecycle.viewModelScope
import dto.MyWidgetDto as WidgetInfo
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import widget.enumeration.WidgetSize
import widget.style.WeatherStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import app.weather.coroutines.CityFlowSwitcher
import kotlinx.coroutines.flow.update
import app.widget.domain.ContextHolder
import app.widget.domain.LocationSource
import app.widget.domain.WidgetByIdUseCase
import app.widget.domain.StringPrefReader
import app.billing.BillingRepo
import app.bottomsheet.ui.MviViewModel
import app.storage.DefaultCities
import app.storage.UspPrefs
import app.address.AddressRepository
import entity.AddressEntity
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import fendedor.ios.widget.topwidgets.R

@OptIn(ExperimentalCoroutinesApi::class)
class AddWeatherViewModel(
    val cityRepository: WidgetByIdUseCase,
    val weatherRepository: GetWeatherInfoUseCase,
    val locationProvider: LocationSource,
    val locationHelper: ContextHolder,
    val preferences: UspPrefs,
    val widgetProvider: AddressRepository,
    val stringProvider: StringPrefReader,
    val appSettings: BillingRepo,
    val remoteConfig: BillingItem,
    val themeDatabase: ThemeDatabase,
) : MviViewModel<AddWeatherViewModel.UiState, Any>() {
    /**
     * The current auto-location run, kept so that a new tryLocating call cancels the previous one
     * before starting.
     */
    var locatingJob: Job? = null

    var widgetInfo: WidgetInfo? = null

    // Weather of the selected city (or the default city) for the preview
    val previewWeather by lazy {
        // The first transformLatest maps every state to its city and falls back to defaultCity
        // when none is chosen. distinctUntilChanged then drops states where only other fields
        // changed, so editing size or style does not refetch. The second transformLatest cancels
        // an unfinished fetch when the city changes again.
        state.transformLatest { emit(it.selectedCity ?: defaultCity) }
            .onEach { city -> AppLogger.info("previewCity: $city") }
            .distinctUntilChanged()
            .onEach { city -> AppLogger.info("loadPreviewWeather: $city") }
            .transformLatest { city ->
                emitAll(weatherRepository(Coordinate(city.latitude, city.longitude), city.cityName, null))
            }
            .flowOn(Dispatchers.IO)
    }

    override val events: MutableSharedFlow<Any> = MutableSharedFlow()

    /**
     * The single source of the screen state; every setter below replaces it through update, which
     * applies each change atomically so concurrent changes are not lost.
     */
    val mutableUiState = MutableStateFlow(UiState())

    override val uiState: StateFlow<UiState>
        get() = mutableUiState

    init {
        mutableUiState.update {
            // Reads the reward-ad switch from the remote config source with true as the default;
            // isVipOnlyEnabled is always set to false here.
            val isRewardAdEnabled = remoteConfig.source.getBoolean("ad_enable_weather_reward", true)
            it.copy(
                isVip = appSettings.vipFlow.value,
                isVipOnlyEnabled = false,
                isRewardAdEnabled = isRewardAdEnabled
            )
        }

        // The state was first seeded with vipFlow.value so that isVip is correct before this
        // collector starts; the collector then keeps it in step for the view model's lifetime.
        appSettings.vipFlow.onEach { vip ->
            mutableUiState.update { it.copy(isVip = vip) }
        }.launchIn(viewModelScope)
    }

    /**
     * onFailed receives the localized failure text and is called only when the flow throws.
     */
    fun tryLocating(onFailed: suspend (String) -> Unit) {
        locatingJob?.cancel()
        locatingJob = locationProvider.locationFlow(false)
            .flatMapLatest { location: Location? ->
                if (location == null) {
                    // A null location throws here, so the catch below handles it like any other
                    // failure.
                    error("Both GPS Location and Network Location can not get, maybe there are something wrong with sensors")
                }
                // Reverse geocoding may return null; the weather is then requested with no city
                // name, otherwise with the address locality.
                val address = Geocoder(locationHelper.context).addressLookup(location.latitude, location.longitude)
                if (address == null) {
                    weatherRepository(
                        Coordinate(location.latitude.toString(), location.longitude.toString()),
                        null,
                        null
                    )
                } else {
                    weatherRepository(
                        Coordinate(location.latitude.toString(), location.longitude.toString()),
                        address.locality,
                        null
                    )
                }
            }
            .onEach { weatherInfo ->
                val current = weatherInfo.first
                // The city is rebuilt from the returned current weather, not from the raw
                // location, so its name and coordinates are the ones the weather call reports; its
                // first field is left empty.
                val city = CityWithCoord("", current.name, current.coordinate.latitude, current.coordinate.longitude)
                // A city the user already picked is kept: only the locating status changes, and
                // the located weather is not stored. With no city picked, the located city and its
                // weather become the selection, replacing the default sample data.
                if (state.value.selectedCity != null) {
                    mutableUiState.update {
                        it.copy(locatingStatus = LocatingStatus.Success(city), isMocked = false)
                    }
                } else {
                    mutableUiState.update {
                        it.copy(
                            selectedCity = city,
                            locatingStatus = LocatingStatus.Success(city),
                            isMocked = false,
                            weatherInfo = weatherInfo
                        )
                    }
                }
                Analytics.logEvent("weather_autolocation_done", weatherInfo.first.name)
            }
            .onStart {
                // onStart runs before the location flow is collected, so the UI shows Locating
                // right away.
                mutableUiState.update { it.copy(locatingStatus = LocatingStatus.Locating) }
            }
            .catch { e ->
                AppLogger.info(e.message.toString())
                // Because catch sits after onEach, an exception thrown while updating the state
                // also lands here. After it the flow completes, so locating again needs a new
                // tryLocating call. The flowOn below also covers this catch, so onFailed runs on
                // Dispatchers.IO.
                mutableUiState.update { it.copy(locatingStatus = LocatingStatus.Failed) }
                val message = stringProvider.getStringPref(R.string.weather_locate_failed, "")
                onFailed(message)
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    /**
     * The address list of the city sheet, paged from the address database for the current search
     * word (CityFlowSwitcher hands on a blank word at once, a typed one through its debounce).
     */
    val addressPagingItemsFlow: StateFlow<Flow<PagingData<AddressEntity>>> by lazy {
        // The single paging Flow is created lazily and wrapped in a StateFlow.
        // distinctUntilChanged stops other state edits from restarting the search, flatMapLatest
        // drops the previous query's pages, and cachedIn shares the loaded pages across
        // recollections within viewModelScope.
        MutableStateFlow(
            state.transformLatest { CityFlowSwitcher()(this, it) }
                .distinctUntilChanged()
                .flatMapLatest { word -> widgetProvider.createCitySearchFlow(word) }
                .cachedIn(viewModelScope)
        )
    }

    /**
     * Changing the word drives addressPagingItemsFlow, which queries again only once the word
     * actually differs.
     */
    fun setSearchWord(searchWord: String) {
        mutableUiState.update { it.copy(searchWord = searchWord) }
    }

    fun loadWidget(widgetId: Long) {
        // The loading work runs in viewModelScope, so it is cancelled if the view model is cleared
        // before it ends.
        viewModelScope.launch { LoadWeatherDataCoroutine(this@AddWeatherViewModel, widgetId).run() }
    }

    fun loadCity(themeWidgetId: Long) {
        viewModelScope.launch { LoadThemeDataCoroutine(this@AddWeatherViewModel, themeWidgetId)(this) }
    }

    fun setLocationGranted(granted: Boolean) {
        mutableUiState.update { it.copy(isLocationGranted = granted) }
    }

    /**
     * Unlike selectCity, this marks the city as changed and takes no null.
     */
    fun selectAddress(city: CityWithCoord) {
        mutableUiState.update {
            it.copy(
                selectedCity = city,
                isSelectedCityChanged = true
            )
        }
    }

    fun setAdLoading(isLoading: Boolean) {
        mutableUiState.update { it.copy(isAdLoading = isLoading) }
    }

    fun onRewarded() {
        mutableUiState.update { it.copy(isRewarded = true) }
    }

    /**
     * A null city makes previewWeather fall back to defaultCity; isSelectedCityChanged is left as
     * it is.
     */
    fun selectCity(city: CityWithCoord?) {
        mutableUiState.update { it.copy(selectedCity = city) }
    }

    fun updateWeatherUnit(weatherUnit: WeatherUnit) {
        AppLogger.info("updateWeatherUnit: $weatherUnit")
        mutableUiState.update { it.copy(weatherUnit = weatherUnit) }
    }

    fun updateWidgetSize(widgetSize: WidgetSize) {
        AppLogger.info("updateWidgetSize: $widgetSize")
        mutableUiState.update { it.copy(widgetSize = widgetSize) }
    }

    fun updateWidgetStyle(widgetStyle: WeatherStyle) {
        AppLogger.info("updateWidgetStyle: $widgetStyle")
        mutableUiState.update { it.copy(widgetStyle = widgetStyle) }
    }

    companion object {
        /**
         * The fallback that previewWeather uses whenever no city is selected.
         */
        val defaultCity: CityWithCoord = DefaultCities.DEFAULT.city
    }

    /**
     * Stays Init until tryLocating first runs, then becomes Locating, then Success or Failed for
     * that run.
     */
    sealed interface LocatingStatus {
        data object Failed : LocatingStatus

        data object Init : LocatingStatus

        data object Locating : LocatingStatus

        data class Success(val city: CityWithCoord) : LocatingStatus
    }

    /**
     * An immutable snapshot of the screen. It starts as mocked, with the default city's sample
     * weather, until a successful locating run with no city picked replaces it.
     */
    data class UiState(
        val drawerValue: DrawerValue = DrawerValue.Closed,
        val selectedCity: CityWithCoord? = null,
        val isSelectedCityChanged: Boolean = false,
        val locatingStatus: LocatingStatus = LocatingStatus.Init,
        val weatherUnit: WeatherUnit = WeatherUnit.Metric,
        val isWeatherUnitChanged: Boolean = false,
        val searchWord: String = "",
        val widgetSize: WidgetSize = WidgetSize.MEDIUM,
        val isWidgetSizeChanged: Boolean = false,
        val widgetStyle: WeatherStyle = WeatherStyle.Weather1,
        val addingWidget: Boolean = false,
        val tryGoBackJob: Job? = null,
        val isMocked: Boolean = true,
        val weatherInfo: Triple<CurrentWeather, HourlyWeather, DailyWeather> = Triple(
            DefaultCities.DEFAULT.currentWeather,
            DefaultCities.DEFAULT.hourlyWeather,
            DefaultCities.DEFAULT.dailyWeather
        ),
        val remoteAppWidgetId: Int = -1,
        val isVip: Boolean = false,
        val isAdLoading: Boolean = false,
        val isVipOnlyEnabled: Boolean = false,
        val isRewardAdEnabled: Boolean = false,
        val isEdit: Boolean = false,
        val isThemeWidget: Boolean = false,
        val themeWidgetID: String? = null,
        val isRewarded: Boolean = false,
        val themeWallPaper: String? = null,
        val isLocationGranted: Boolean = false,
    )
}
