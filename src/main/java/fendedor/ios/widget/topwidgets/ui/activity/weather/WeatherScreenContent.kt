package fendedor.ios.widget.topwidgets.ui.activity.weather

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.weather.coroutines.CityWithCoord
import widget.enumeration.WidgetSize
import weather.dto.CurrentWeather
import weather.dto.DailyWeather
import weather.dto.HourlyWeather
import weather.dto.WeatherUnit
import widget.style.WeatherStyle

/**
 * Stateless screen entry: every argument is forwarded to WeatherContent, so the caller
 * owns all state and callbacks.
 */
@Composable
internal fun WeatherScreenContent(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    uiState: AddWeatherViewModel.LocatingStatus,
    isSearchFocused: Boolean,
    currentCity: CityWithCoord,
    onBack: () -> Unit,
    selectedWeatherSource: WeatherUnit?,
    onWeatherSourceChange: (WeatherUnit) -> Unit,
    cityItem: WidgetSize,
    onCityClick: (WidgetSize) -> Unit,
    selectedCity: WeatherStyle?,
    onCitySelected: (WeatherStyle) -> Unit,
    showAddButton: Boolean,
    showSearchBar: Boolean,
    showLoading: Boolean,
    showEmptyState: Boolean,
    showError: Boolean,
    isPremium: Boolean,
    showDivider: Boolean,
    pageInfo: Triple<CurrentWeather, HourlyWeather, DailyWeather>?,
    onRetry: () -> Unit,
    isRefreshing: Boolean,
    unitLabel: String,
    previewCity: WeatherStyle?,
    searchQuery: String,
) {
    // Arguments pass in WeatherContent's order. Only modifier has a default here.
    WeatherContent(
        modifier,
        isVisible,
        uiState,
        isSearchFocused,
        currentCity,
        onBack,
        selectedWeatherSource ?: WeatherUnit.Metric,
        onWeatherSourceChange,
        cityItem,
        onCityClick,
        selectedCity ?: WeatherStyle.Weather1,
        onCitySelected,
        showAddButton,
        showSearchBar,
        showLoading,
        showEmptyState,
        showError,
        isPremium,
        showDivider,
        pageInfo ?: AddWeatherViewModel.UiState().weatherInfo,
        onRetry,
        isRefreshing,
        unitLabel,
        previewCity ?: WeatherStyle.Weather1,
        searchQuery,
    )
}
