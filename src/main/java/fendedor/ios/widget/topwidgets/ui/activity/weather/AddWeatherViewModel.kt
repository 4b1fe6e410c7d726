package fendedor.ios.widget.topwidgets.ui.activity.weather

import D4.BillingItem
import logging.AppLogger
import analytics.Analytics
import W4.GetWeatherInfoUseCase
import Y4.Coordinate
import Y4.CurrentWeather
import Y4.DailyWeather
import Y4.HourlyWeather
import Y4.WeatherUnit
import app.weather.coroutines.CityWithCoord
import android.location.Location
import androidx.compose.material3.DrawerValue
import androidx.lifecycle.viewModelScope
import dto.WidgetInfo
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
import kotlinx.coroutines.flow.update
import app.widget.domain.ContextHolder
import app.widget.domain.LocationSource
import app.widget.domain.MainViewModel2
import app.widget.domain.StringPrefReader
import app.billing.BillingRepo
import app.bottomsheet.ui.MviViewModel
import app.storage.DefaultCities
import app.storage.UspPrefs
import z4.WidgetProvider

@OptIn(ExperimentalCoroutinesApi::class)
class AddWeatherViewModel(
    val cityRepository: MainViewModel2,
    val weatherRepository: GetWeatherInfoUseCase,
    val locationProvider: LocationSource,
    val locationHelper: ContextHolder,
    val preferences: UspPrefs,
    val widgetProvider: WidgetProvider,
    val stringProvider: StringPrefReader,
    val appSettings: BillingRepo,
    val remoteConfig: BillingItem,
    val themeDatabase: ThemeDatabase,
) : MviViewModel<AddWeatherViewModel.UiState, Any>() {
    var locatingJob: Job? = null

    var widgetInfo: WidgetInfo? = null

    // Weather of the selected city (or the default city) for the preview
    val previewWeather by lazy {
        // Falls back to the default city while nothing is selected. distinctUntilChanged keeps
        // unrelated state updates from refetching, and transformLatest cancels a fetch still
        // running when the city changes.
        state.transformLatest { emit(it.selectedCity ?: defaultCity) }
            .onEach { city -> AppLogger.info("previewCity: $city") }
            .distinctUntilChanged()
            .onEach { city -> AppLogger.info("loadPreviewWeather: $city") }
            .transformLatest { city ->
                emitAll(weatherRepository.getWeatherInfo(Coordinate(city.latitude, city.longitude), city.name, null))
            }
            .flowOn(Dispatchers.IO)
    }

    override val eventFlow: MutableSharedFlow<Any> = MutableSharedFlow()

    val mutableUiState = MutableStateFlow(UiState())

    override val uiState: StateFlow<UiState>
        get() = mutableUiState

    init {
        mutableUiState.update {
            // Reward ads count as enabled when the config has no value for this key.
            val isRewardAdEnabled = remoteConfig.config.getBoolean("ad_enable_weather_reward", true)
            it.copy(
                isVip = appSettings.isVip.value,
                isVipOnlyEnabled = false,
                isRewardAdEnabled = isRewardAdEnabled
            )
        }

        // The init block takes a single isVip snapshot, and this keeps it current for the life of
        // the view model.
        appSettings.isVip.onEach { vip ->
            mutableUiState.update { it.copy(isVip = vip) }
        }.launchIn(viewModelScope)
    }

    fun tryLocating(onFailed: suspend (String) -> Unit) {
        // Holds only the job of the most recent call.
        locatingJob = locationProvider.locationFlow(false)
            .flatMapLatest { location: Location? ->
                if (location == null) {
                    // error() throws an IllegalStateException. The catch below turns it into the
                    // Failed status and the onFailed callback.
                    error("Both GPS Location and Network Location can not get, maybe there are something wrong with sensors")
                }
                val address = locationHelper.getAddress(location.latitude, location.longitude)
                // With no address the city name goes to the weather lookup as null, so the
                // resulting city name comes from the weather response.
                if (address == null) {
                    weatherRepository.getWeatherInfo(
                        Coordinate(location.latitude.toString(), location.longitude.toString()),
                        null,
                        null
                    )
                } else {
                    weatherRepository.getWeatherInfo(
                        Coordinate(location.latitude.toString(), location.longitude.toString()),
                        address.locality,
                        null
                    )
                }
            }
            .onEach { weatherInfo ->
                val current = weatherInfo.first
                val city = CityWithCoord("", current.cityName, current.coordinate.latitude, current.coordinate.longitude)
                // A city the user already chose wins over the located one. Only the locating
                // status is updated then, and the selection and preview weather stay as they are.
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
                Analytics.logEvent("weather_autolocation_done", weatherInfo.first.cityName)
            }
            .onStart {
                // Runs before the first location arrives, so the UI shows Locating for the whole
                // wait.
                mutableUiState.update { it.copy(locatingStatus = LocatingStatus.Locating) }
            }
            .catch { e ->
                AppLogger.info(e.message.toString())
                mutableUiState.update { it.copy(locatingStatus = LocatingStatus.Failed) }
                val message = stringProvider.getString(2131886741, null)
                onFailed(message)
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    fun setAdLoading(isLoading: Boolean) {
        mutableUiState.update { it.copy(isAdLoading = isLoading) }
    }

    fun onRewarded() {
        mutableUiState.update { it.copy(isRewarded = true) }
    }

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
         * Used for the preview whenever selectedCity is null.
         */
        val defaultCity: CityWithCoord = DefaultCities.DEFAULT.city
    }

    sealed interface LocatingStatus {
        data object Failed : LocatingStatus

        data object Init : LocatingStatus

        data object Locating : LocatingStatus

        data class Success(val city: CityWithCoord) : LocatingStatus
    }

    /**
     * Starts out as mocked, with the default city's bundled weather. The first successful locate
     * without a prior selection replaces weatherInfo and clears isMocked.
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
    )
}
