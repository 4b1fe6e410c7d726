/*
 * Hosts the weather widget editor and sets up its view model through one of three start paths:
 * editing a stored widget, loading by timeWidgetId, or building a new widget from saved state and
 * launch values. A lifecycle-driven flow recomputes the location-permission flag each time the
 * resumed state changes. The city search sheet forwards the typed word, the chosen city and locate
 * requests to the view model. Size, style and unit saved in onSaveInstanceState are read back only
 * by the new-widget path. Back presses are ignored while loading, and a pending reward ad is
 * cached before leaving.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import ads.state.AdFlags
import analytics.trackPermissionResult
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.eventFlow
import androidx.lifecycle.lifecycleScope
import app.shortcut.BaseWidgetActivity
import app.weather.UpdateWeatherInfoPeriodUseCase
import store.BillingItem
import cache.CachedRewardAd
import app.billing.BillingRepo
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import weather.dto.WeatherUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import logging.AppLogger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.vivo.PermissionType
import app.vivo.checkPermissions
import app.vivo.isGranted
import app.storage.UspPrefs
import app.picker.permission.PermissionRequester
import app.weather.coroutines.CityWithCoord
import app.weather.coroutines.LocatingPermissionHandler
import app.permission.SearchCallbacks
import app.reward.LoadState
import app.reward.RewardAdManager
import app.reward.UnlockType
import app.permission.CitiesBottomSheet
import app.permission.ExplainDialog
import app.permission.PreviewHolder
import widget.style.WeatherStyle
import fendedor.ios.widget.topwidgets.R

class AddWeatherActivity : BaseWidgetActivity() {
    companion object {
        /** Opens the weather editor with the launch extras (size, style, source, theme widget id). */
        fun start(context: Context, extras: Bundle) {
            context.startActivity(Intent(context, AddWeatherActivity::class.java).putExtras(extras))
        }
    }

    override val widgetType: WidgetType = WidgetType.Weather
    override val defaultWidgetStyle: WeatherStyle = WeatherStyle.Weather1

    val viewModel: AddWeatherViewModel by viewModel()

    var jobLocationFlow: Job? = null
    var jobPagingFlow: Job? = null

    // The reward ad's state collector and its load countdown, cancelled by each new attempt.
    var collectJob: Job? = null
    var pendingJob: Job? = null

    private val settings by inject<BillingRepo>()
    /**
     * This is held as a Koin Lazy rather than delegated, so callers read widgetRepo.value and
     * resolution waits until that first read.
     */
    val widgetRepo = inject<WidgetRepo>()
    internal val repoAdapter = inject<UpdateWeatherInfoPeriodUseCase>()
    /**
     * This is kept as a Lazy so the back handler can ask isInitialized() without creating a
     * manager just to inspect it.
     */
    val rewardAdManager = lazy {
        RewardAdManager(UnlockType.WEATHER)
    }
    val billingManager by inject<BillingItem>()
    private val usageManager by inject<UspPrefs>()
    val activityScope by inject<CoroutineScope>()

    /**
     * Built on first show. It takes the paging items value current at that moment; the sheet's
     * typed word, chosen city and locate entry go back to the view model.
     */
    private val addressSheet by lazy {
        val sheet = CitiesBottomSheet(viewModel.addressPagingItemsFlow.value) { }
        sheet.listener = object : SearchCallbacks {
            override fun onTextChanged(value: String) = viewModel.setSearchWord(value)

            override fun onItemSelected(item: CityWithCoord) {
                viewModel.selectAddress(item)
                sheet.dismissSafely()
            }

            // The sheet's locate entry: asks for location, then locates.
            override fun onClear() {
                sheet.dismissSafely()
                // Each tap starts a new collection in lifecycleScope, and a fresh
                // LocatingPermissionHandler is built for each emitted result and handed the
                // granted flag.
                requestLocationPermission()
                    .onEach { granted -> LocatingPermissionHandler(this@AddWeatherActivity)(granted) }
                    .launchIn(lifecycleScope)
            }
        }
        sheet
    }
    private val cityState by lazy { CitiesBottomSheet() }

    // The network error sheet shown when the reward ad cannot load.
    val toolbarConfig by lazy { PreviewHolder() }
    private val explainUiState = ExplainDialog(
        uiState = ExplainDialog.ExplainUiState(R.drawable.img_weather_explain, R.string.weather_explain_title, R.string.weather_explain_message, R.string.add_friend),
    )

    /**
     * Each access returns the base activity's permissionHelper.
     */
    internal val permissionRequester: PermissionRequester get() = permissionHelper

    private val requestLocationPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * This returns true only when none of the coarse-location permissions are denied; the flow
     * emits that single value, and the "?: false" covers a flow that ends with no value.
     */
    suspend fun checkLocationPermission(): Boolean {
        val permissions = checkPermissions(this, PermissionType.LOCATION_COARSE.permissions).filterNot { it.isGranted }
        return flowOf(Unit)
            .flatMapLatest { flowOf(permissions.isEmpty()) }
            .firstOrNull() ?: false
    }

    fun requestLocationPermission(): Flow<Boolean> {
        // Counts how often the location permission has been requested
        val prefs = viewModel.preferences
        // The new count is stored before the request launches, so a request that never finishes
        // still counts. For example, a stored 2 becomes 3.
        val count = prefs.getReplyCount() + 1
        prefs.prefs.putInt("v1_usp_tnrpl", count, false)
        val result = permissionRequester.launchRequestPermissionsFlow(PermissionType.LOCATION_COARSE)
            .map { it.values.any { granted -> granted } }
        return trackPermissionResult(
            result.map { granted -> granted && !isFinishing },
            "weather_access_allow",
            "weather_access_deny",
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A positive widgetId edits a stored widget. Otherwise a non-null timeWidgetId goes to
        // loadCity, and failing both, a new widget is set up from saved state or launch values.
        if (this.widgetId > 0L) {
            viewModel.loadWidget(widgetId = this.widgetId)
            // In debug mode the reward is granted at once and the flag is cleared, so this applies
            // to one launch only.
            if (AdFlags.debugMode) {
                viewModel.onRewarded()
                AdFlags.debugMode = false
            }
        } else {
            val cityId = this.timeWidgetId
            if (cityId != null) {
                viewModel.loadCity(cityId)
            } else {
                AppLogger.tag("AddWeatherActivity")
                AppLogger.log("onRestoreInstanceState, $savedInstanceState")
                // A saved size takes priority over the activity's widgetSize, so a recreated
                // screen keeps the size the user picked; a missing saved entry falls back to the
                // activity value.
                val widgetSize = if (savedInstanceState != null) {
                    BundleCompat.getParcelable(
                        savedInstanceState,
                        "widgetSize",
                        WidgetSize::class.java
                    ) ?: this.widgetSize
                } else {
                    widgetSize
                } ?: this.widgetSize
                AppLogger.tag("AddWeatherActivity")
                AppLogger.log("onRestoreInstanceState, widgetSize: $widgetSize")
                viewModel.updateWidgetSize(widgetSize = widgetSize)
                // This follows the same order as size: the saved style first, otherwise the
                // activity's widgetStyle, which is then passed on as a WeatherStyle.
                val widgetStyle = if (savedInstanceState != null) {
                    BundleCompat.getParcelable(
                        savedInstanceState,
                        "widgetStyle",
                        WeatherStyle::class.java
                    ) ?: this.widgetStyle as WeatherStyle
                } else {
                    this.widgetStyle
                }
                AppLogger.tag("AddWeatherActivity")
                AppLogger.log("onRestoreInstanceState, widgetStyle: $widgetStyle")
                viewModel.updateWidgetStyle(widgetStyle = widgetStyle as WeatherStyle)

                // The unit falls back to Metric when nothing was saved; there is no launch value
                // to use here.
                val unit = savedInstanceState?.let {
                    BundleCompat.getSerializable(it, "unit", WeatherUnit::class.java)
                } ?: WeatherUnit.Metric
                AppLogger.tag("AddWeatherActivity")
                AppLogger.log("onRestoreInstanceState, unit: $unit")
                viewModel.updateWeatherUnit(unit)

                if (AdFlags.debugMode) {
                    viewModel.onRewarded()
                    AdFlags.debugMode = false
                }
            }
        }

        // The denied list is read again on each resumed-state change, so grants made after
        // creation are seen.
        val permissions = { checkPermissions(this, PermissionType.LOCATION_COARSE.permissions).filterNot { it.isGranted } }
        // The 500 ms debounce collapses bursts of events; for example, ON_START then ON_RESUME
        // close together produce one check. distinctUntilChanged then re-reads permissions only
        // when the resumed state flips, so returning from system settings (false to true)
        // refreshes the granted flag, and losing focus sets it to false.
        lifecycle.eventFlow
            .onEach { event -> AppLogger.log("lifecycle event: $event") }
            .debounce(500L)
            .map { lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) }
            .distinctUntilChanged()
            .onEach { resumed -> AppLogger.log("resumed: $resumed") }
            .flatMapLatest { resumed -> flowOf(resumed && permissions().isEmpty()) }
            .onEach { granted -> viewModel.setLocationGranted(granted) }
            .launchIn(lifecycleScope)

        setWidgetContent {
            viewModel.uiState.collectAsState()
            // The first location click builds the address sheet, taking the paging items as they
            // are at that moment, and shows it through supportFragmentManager.
            Screen(
                vm = viewModel,
                onNavigateUpClicked = ::onNavigateUpOrBackPressed,
                onAddOrUpdateWidget = AddWidgetClickAction(this),
                onLocationClicked = { addressSheet.showSafely(supportFragmentManager) },
            )
        }
    }

    /**
     * These three keys must match the names onCreate reads back in the new-widget path, or that
     * path silently falls back to the activity values and Metric.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("widgetSize", viewModel.uiState.value.widgetSize)
        outState.putParcelable("widgetStyle", viewModel.uiState.value.widgetStyle)
        outState.putSerializable("unit", viewModel.uiState.value.weatherUnit)
        AppLogger.tag("AddWeatherActivity")
        AppLogger.log("onSaveInstanceState, $outState")
        super.onSaveInstanceState(outState)
    }

    override fun onNavigateUpOrBackPressed() {
        AppLogger.debug("onBack: isRewardAdManagerInitialized: ${rewardAdManager.isInitialized()}")
        // While the view model reports loading, the back press is dropped completely, with no
        // navigation and no ad caching.
        if (viewModel.isLoading) {
            AppLogger.log("loading, ignore back press")
            return
        }
        // isInitialized() is checked first so no manager is created just to test it. An ad that is
        // still loading or already loaded is stored in CachedRewardAd.ad so it outlives this
        // activity.
        if (rewardAdManager.isInitialized() &&
            (rewardAdManager.value.adStateFlow.value is LoadState.Loading ||
                rewardAdManager.value.adStateFlow.value is LoadState.LoadSuccess)
        ) {
            AppLogger.log("RewardAd is loading, cache it before Activity finish")
            CachedRewardAd.ad = rewardAdManager.value
        }
        super.onNavigateUpOrBackPressed()
    }
}
