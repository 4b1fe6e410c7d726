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
 * Stateless screen entry: every argument is forwarded unchanged to WeatherPanel, so the caller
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
    // Arguments pass by name. A new parameter must exist on WeatherPanel under the same name. Only
    // modifier has a default here.
    WeatherPanel(
        modifier = modifier,
        isVisible = isVisible,
        uiState = uiState,
        isSearchFocused = isSearchFocused,
        currentCity = currentCity,
        onBack = onBack,
        selectedWeatherSource = selectedWeatherSource,
        onWeatherSourceChange = onWeatherSourceChange,
        cityItem = cityItem,
        onCityClick = onCityClick,
        selectedCity = selectedCity,
        onCitySelected = onCitySelected,
        showAddButton = showAddButton,
        showSearchBar = showSearchBar,
        showLoading = showLoading,
        showEmptyState = showEmptyState,
        showError = showError,
        isPremium = isPremium,
        showDivider = showDivider,
        pageInfo = pageInfo,
        onRetry = onRetry,
        isRefreshing = isRefreshing,
        unitLabel = unitLabel,
        previewCity = previewCity,
        searchQuery = searchQuery,
    )
}
