/*
 * Compose UI for adding or editing a weather home-screen widget. Screen collects the view model's
 * state and hands its fields by position to WeatherContent. WeatherContent stacks three parts: a
 * preview (a single fixed render, or a pager across weather styles), a scrollable settings card
 * (location row, unit switch, optional size picker) and a bottom action bar. User choices go back
 * up as callbacks, either to the view model's update methods or to the caller's location and
 * add/update lambdas.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import androidx.compose.ui.platform.LocalContext
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import components.BottomActionBar
import app.widget2.LoadingWidget
import app.widget2.SizeMode as PagerSizeMode
import app.widget2.WeightedItemRow
import app.widget2.WidgetSnapshot as StylePager
import app.widget2.TopBarWithNavigation
import app.widget2.WidgetSizePicker
import app.ui.dimension.scaledDp
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import weather.dto.CurrentWeather
import weather.dto.DailyWeather
import weather.dto.HourlyWeather
import weather.dto.WeatherUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import widget.style.WeatherStyle
import ui.theme.ColorPalette
import app.weather.coroutines.CityWithCoord
import fendedor.ios.widget.topwidgets.R

/**
 * Maps the view model's state onto WeatherContent, derives the error, warning and tip flags, and
 * shows a loading widget while the view model reports loading.
 */
@SuppressLint("PermissionLaunchedDuringComposition", "UnnecessaryComposedModifier")
@Composable
fun Screen(
    vm: AddWeatherViewModel,
    showSearchBar: Boolean = true,
    showDivider: Boolean = false,
    onBack: () -> Unit = {},
    onNavigateUpClicked: () -> Unit,
    onAddOrUpdateWidget: () -> Unit,
    onLocationClicked: () -> Unit,
    isPremium: Boolean = false,
) {
    // Keyed on isPremium, so a new isPremium value replaces the held state; nothing in this
    // function writes to it afterwards.
    val premiumState = remember(isPremium) { mutableStateOf(isPremium) }
    // Each emission of uiState recomposes the screen, and every field passed below is re-read from
    // that latest value.
    val uiState by vm.uiState.collectAsState()
    // The style shown by the picker is taken from the initial state, and again from a stored
    // widget once it loads
    val selectedStyle = remember(vm.widgetInfo) { mutableStateOf(vm.widgetInfo?.style as? WeatherStyle ?: uiState.widgetStyle) }

    // A system back press calls the same callback as the top bar's up arrow.
    BackHandler { onNavigateUpClicked() }

    val scaffoldState = rememberScaffoldState()
    // The content arguments are positional, so their order must match WeatherContent's parameter
    // list exactly. The dropdown is always passed as collapsed. hasError is true only for a Failed
    // locating status. showWarning is true when the launcher cannot pin widgets. showTip needs a
    // non-VIP user with reward ads enabled and no reward yet. isUpdating receives the ad-loading
    // flag. The pager gets the remembered selectedStyle, while the small-Weather3 check reads
    // uiState.widgetStyle.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            TopBarWithNavigation(
                title = stringResource(R.string.widget_category_weather),
                onNavigateUpClicked = { onNavigateUpClicked() }
            )
        }
    ) { paddingValue ->
        WeatherContent(
            Modifier.padding(paddingValue),
            uiState.isEdit,
            uiState.locatingStatus,
            false,
            uiState.selectedCity,
            { onLocationClicked() },
            uiState.weatherUnit,
            { vm.updateWeatherUnit(it) },
            uiState.widgetSize,
            { vm.updateWidgetSize(it) },
            selectedStyle.value,
            { vm.updateWidgetStyle(it) },
            premiumState.value,
            uiState.locatingStatus == AddWeatherViewModel.LocatingStatus.Failed,
            !AppWidgetManager.getInstance(LocalContext.current).isRequestPinAppWidgetSupported,
            uiState.widgetSize == WidgetSize.SMALL && uiState.widgetStyle == WeatherStyle.Weather3,
            uiState.addingWidget,
            !uiState.isVip && uiState.isRewardAdEnabled && !uiState.isRewarded,
            uiState.isAdLoading,
            uiState.weatherInfo,
            { onAddOrUpdateWidget() },
            uiState.isThemeWidget,
            uiState.themeWidgetID,
            uiState.widgetStyle,
            uiState.themeWallPaper,
        )
    }
    // LoadingWidget is emitted after the Scaffold at the same level, so how it sits relative to
    // the Scaffold depends on the caller's layout.
    if (vm.isLoading) {
        LoadingWidget()
    }
}

/**
 * Shows a looping locating animation followed by the locating caption. Both are emitted straight
 * into whatever layout calls it.
 */
@Composable
fun LocatingIndicator() {
    // The composition loads from a raw resource, and its value stays null until loading finishes.
    val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.weather_locating))
    // IterateForever restarts the progress from the start each time it reaches the end, for as
    // long as this stays in composition.
    val progress = animateLottieCompositionAsState(
        compositionResult.value,
        iterations = LottieConstants.IterateForever
    )
    // Progress is passed as a lambda, so it is read when the animation draws rather than when this
    // function composes.
    LottieAnimation(
        composition = compositionResult.value,
        progress = { progress.value }
    )
    // TextAlign.End matches the right-aligned location texts in LocationDropdown.
    Text(
        text = stringResource(R.string.weather_locating),
        color = ColorPalette.onSurface,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.End,
        maxLines = 2
    )
}

/**
 * Renders the location row: a label on the left and, on the right, a tappable area with the city
 * or locating status plus an arrow. Taps on that area are throttled before reaching onClick.
 */
@Composable
fun LocationDropdown(
    city: CityWithCoord?,
    locatingStatus: AddWeatherViewModel.LocatingStatus,
    expanded: Boolean = false,
    onClick: () -> Unit = {}
) {
    // The transition animates between the two expanded states instead of snapping.
    val transition = updateTransition(targetState = expanded, label = "dropdown icon direction")
    // The arrow points down at 0 degrees and turns to 180 degrees when expanded is true.
    val ro by transition.animateFloat { isExpanded -> if (isExpanded) 180f else 0f }

    Row(
        modifier = Modifier
            .padding(start = scaledDp(20), top = scaledDp(12), end = scaledDp(20))
            .heightIn(min = scaledDp(56))
            .wrapContentHeight()
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.weather_location),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.sp
        )
        Spacer(Modifier.width(scaledDp(8)))
        // One interaction source is shared by the clickable below, and with indication set to null
        // the tap shows no visual feedback.
        val interactionSource = MutableInteractionSource()
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .fillMaxHeight()
                .composed {
                    // Both the scope and the flag live inside composed, so each use of this
                    // modifier keeps its own throttle.
                    val scope = rememberCoroutineScope()
                    // The flag is remembered, so it survives recompositions of the row while the
                    // modifier stays in composition.
                    val (clickEnabled, setClickEnabled) = remember { mutableStateOf(true) }
                    // Ignores further clicks for 300 ms after a click
                    clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = true
                    ) {
                        // A click that arrives while the flag is false is dropped, not queued for
                        // later.
                        if (clickEnabled) {
                            setClickEnabled(false)
                            onClick()
                            // The re-enable runs in the composition's scope. If the row leaves
                            // composition before 300 ms, the coroutine is cancelled.
                            scope.launch {
                                delay(300L)
                                setClickEnabled(true)
                            }
                        }
                    }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A non-null city always wins over locatingStatus, so a Success city is shown only
            // while city is null.
            if (city != null) {
                // A blank country name shows the city alone. A city with country "X" shows "City,
                // X".
                val region = city.countryName.takeIf { it.isNotBlank() }
                Text(
                    text = if (region != null) "${city.cityName}, $region" else city.cityName,
                    modifier = Modifier.weight(1f, fill = true),
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            } else {
                // Init, Failed and Success each show a text, and Locating shows the animation. Any
                // other status hits the empty branch, which leaves only the arrow.
                when (locatingStatus) {
                    AddWeatherViewModel.LocatingStatus.Init -> Text(
                        text = stringResource(R.string.weather_locating_ready),
                        modifier = Modifier.weight(1f, fill = true),
                        color = ColorPalette.onSurface,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )

                    // No overflow is set on this text, so a long message is cut off at two lines
                    // without an ellipsis.
                    AddWeatherViewModel.LocatingStatus.Failed -> Text(
                        text = stringResource(R.string.weather_locating_failed),
                        modifier = Modifier.weight(1f, fill = true),
                        color = ColorPalette.onSurface,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.End,
                        maxLines = 2
                    )

                    // The indicator's animation and caption are placed in this row unweighted,
                    // ahead of the arrow.
                    AddWeatherViewModel.LocatingStatus.Locating -> LocatingIndicator()

                    is AddWeatherViewModel.LocatingStatus.Success -> {
                        // Success carries its own located city, which is formatted the same way as
                        // the city parameter above.
                        val located = locatingStatus.city
                        val region = located.countryName.takeIf { it.isNotBlank() }
                        Text(
                            text = if (region != null) "${located.cityName}, $region" else located.cityName,
                            modifier = Modifier.weight(1f, fill = true),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.End,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }

                    else -> {}
                }
            }
            // The arrow turns by the animated angle ro, so it follows the expanded flag.
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = "arrow_drop_down",
                modifier = Modifier
                    .size(scaledDp(24))
                    .rotate(ro),
                tint = ColorPalette.onSurface
            )
        }
    }
}

/**
 * Shows the temperature-unit label and a segmented selector built from every WeatherUnit entry.
 */
@Composable
fun UnitSelector(
    unit: WeatherUnit = WeatherUnit.Metric,
    onUnitChange: (WeatherUnit) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .padding(horizontal = scaledDp(20), vertical = scaledDp(12))
            .fillMaxWidth()
            .heightIn(min = scaledDp(56)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.weather_temperature_unit),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.sp
        )

        // The selected index comes from indexOf(unit), and a tapped index is mapped back through
        // WeatherUnit.entries. Both therefore depend on the same entry order: tapping index 0
        // reports the first declared unit.
        val options = WeatherUnit.entries
        // The segment texts come from each entry's label, in the same order as the entries.
        WeightedItemRow(
            Modifier
                .background(ColorPalette.outline, RoundedCornerShape(scaledDp(12)))
                .height(scaledDp(36)),
            options.indexOf(unit),
            PaddingValues(scaledDp(2)),
            options.map { it.label },
            scaledDp(48),
            scaledDp(10),
        ) { index ->
            onUnitChange(WeatherUnit.entries[index])
        }
    }
}

/**
 * Groups the location row, the unit selector and an optional size picker on a surface-coloured
 * card. Only the card's top corners are rounded.
 */
@Composable
fun WeatherSettingsCard(
    modifier: Modifier,
    expanded: Boolean,
    city: CityWithCoord?,
    locatingStatus: AddWeatherViewModel.LocatingStatus,
    showSizePicker: Boolean,
    onLocationClick: () -> Unit = {},
    unit: WeatherUnit = WeatherUnit.Metric,
    onUnitChange: (WeatherUnit) -> Unit = {},
    widgetSize: WidgetSize = WidgetSize.MEDIUM,
    onWidgetSizeChange: (WidgetSize) -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                MaterialTheme.colors.surface,
                RoundedCornerShape(scaledDp(16), scaledDp(16), scaledDp(0), scaledDp(0))
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LocationDropdown(city, locatingStatus, expanded, onLocationClick)
        UnitSelector(unit, onUnitChange)
        // The size picker appears only when the caller asks for it. WeatherContent asks only when
        // not editing and no snapshot is shown.
        if (showSizePicker) {
            WidgetSizePicker(widgetSize, onWidgetSizeChange)
        }
    }
}

/**
 * Lays out the preview, the settings card, the action bar and a bottom strip in one column. It
 * turns the flags it receives into visibility rules for the picker, warning, tip and button label.
 */
@Composable
fun WeatherContent(
    modifier: Modifier = Modifier,
    isEditMode: Boolean = false,
    locatingStatus: AddWeatherViewModel.LocatingStatus = AddWeatherViewModel.LocatingStatus.Locating,
    isDropdownExpanded: Boolean = false,
    city: CityWithCoord? = null,
    onLocationClick: () -> Unit = {},
    unit: WeatherUnit = WeatherUnit.Metric,
    onUnitChange: (WeatherUnit) -> Unit = {},
    widgetSize: WidgetSize = WidgetSize.MEDIUM,
    onWidgetSizeChange: (WidgetSize) -> Unit = {},
    weatherStyle: WeatherStyle = WeatherStyle.Weather1,
    onStyleSelected: (WeatherStyle) -> Unit = {},
    isPremium: Boolean = false,
    hasError: Boolean = false,
    showWarning: Boolean = false,
    isSmallWeather3: Boolean = false,
    isAdding: Boolean,
    showTip: Boolean,
    isUpdating: Boolean,
    weatherData: Triple<CurrentWeather, HourlyWeather, DailyWeather>,
    onAddOrUpdateWidget: () -> Unit = {},
    showSnapshot: Boolean = false,
    snapshotId: String? = null,
    snapshotStyle: WeatherStyle = WeatherStyle.Weather1,
    snapshotPath: String? = null,
) {
    Column(modifier) {
        // A snapshot render needs both showSnapshot and a non-empty snapshotId. It shows one
        // preview in snapshotStyle and no style pager.
        if (showSnapshot && !snapshotId.isNullOrEmpty()) {
            WeatherBitmapContent(city, unit, weatherData, widgetSize, snapshotStyle)
        } else {
            // The pager starts at weatherStyle.ordinal and maps each page index through
            // WeatherStyle.styles(). The start page therefore matches the current style only if
            // styles() lists the styles in declaration order.
            StylePager(
                Modifier.wrapContentWidth(),
                PagerSizeMode.WrapContent,
                widgetSize,
                weatherStyle.ordinal,
                WeatherStyle.styles().size,
                { WeatherStyle.styles()[it] },
                onStyleSelected
            ) { style ->
                WeatherBitmapContent(city, unit, weatherData, widgetSize, style)
            }
        }

        // weight(1f) gives the settings card the height left between the preview and the action
        // bar. verticalScroll lets its contents scroll when they are taller than that.
        val scrollState = rememberScrollState()
        WeatherSettingsCard(
            Modifier
                .weight(1f)
                .verticalScroll(scrollState),
            isDropdownExpanded,
            city,
            locatingStatus,
            !isEditMode && !showSnapshot,
            onLocationClick,
            unit,
            onUnitChange,
            widgetSize,
            onWidgetSizeChange
        )

        // The warning is hidden whenever there is an error or the widget is small Weather3. The
        // tip needs every blocking condition to be false plus showTip. For example, with no error
        // and showWarning true, the warning shows and the tip stays hidden. The label reads update
        // in edit mode, otherwise adding while adding, otherwise add. The button is enabled only
        // when isPremium is false.
        BottomActionBar(
            if (hasError || isSmallWeather3) false else showWarning,
            !hasError && !showSnapshot && !isSmallWeather3 && !showWarning && showTip && !isAdding && !isUpdating,
            isPremium,
            stringResource(
                if (isEditMode) R.string.update_widget else if (isAdding) R.string.widget_adding else R.string.add_widget
            ),
            stringResource(R.string.widget_add_warning),
            isAdding,
            onClick = onAddOrUpdateWidget,
            enabled = !isPremium
        )

        // A fixed white strip, 16 scaled units tall, closes the column below the action bar.
        Box(
            Modifier
                .fillMaxWidth()
                .height(scaledDp(16))
                .background(Color.White, RectangleShape)
        )
    }
}
