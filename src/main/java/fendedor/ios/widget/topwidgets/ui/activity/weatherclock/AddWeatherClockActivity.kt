/*
 * Configures a weather-clock widget and hosts its Compose screen, with a view model that holds all
 * UI state; the activity writes to it through setState and setter calls and reads currentState.
 * onCreate takes one of two paths. A positive widget id loads the stored widget. Otherwise size,
 * corner, style, color mode and unit are seeded from the saved bundle or from defaults, and
 * onSaveInstanceState writes those same keys back. Cropped background photos are copied on an IO
 * thread and applied on the main thread. City searches run alongside a cancellable timeout job. A
 * debounced lifecycle flow skips the first resume and re-renders the preview on later resumes
 * while the network is available.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weatherclock

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.eventFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import background.WidgetBackground as Background
import background.BackgroundSelection
import background.BackgroundType
import cities.CitiesBottomSheetDialog
import cities.CityPickerDialog
import city.CityQuery
import color.ColorMode
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import style.WeatherClockStyle
import widget.style.StyleOption as WidgetStyle
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropImageContract
import config.ConfigRepo
import dagger.hilt.android.AndroidEntryPoint
import display.DisplayHelper
import hooks.ActivityHooks
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import location.LocationProvider
import logging.AppLogger as Logger
import permission.Permission
import permissionutils.ImagePicker
import permissionutils.permissionFlow
import session.SessionCache
import settings.SettingsRepo
import styles.isCustom
import styles.typeKey
import styles.typeName
import theme.AppTheme
import units.UnitSystem
import usecase.CopyCroppedImageUseCase
import usecase.IsNetworkAvailableUseCase
import userdata.UserDataRepo
import window.WindowStyler

@AndroidEntryPoint
class AddWeatherClockActivity : Hilt_AddWeatherClockActivity() {

    @Inject lateinit var settingsRepo: SettingsRepo
    @Inject lateinit var widgetRepo: WidgetRepo
    @Inject lateinit var configRepo: ConfigRepo
    @Inject lateinit var userDataRepo: UserDataRepo
    @Inject lateinit var isNetworkAvailableUseCase: IsNetworkAvailableUseCase
    @Inject lateinit var locationProvider: LocationProvider
    @Inject lateinit var copyCroppedImageUseCase: CopyCroppedImageUseCase

    private var cropJob: Job? = null
    /**
     * Holds the search-timeout coroutine started by report, so that a newer search or a
     * cancelCitiesJob call can stop the older timer before it fires.
     */
    private var citiesJob: Job? = null

    val viewModel: AddWeatherClockViewModel by viewModels()

    /**
     * Returned unchanged by getWidgetStyle, whatever style the state currently holds.
     */
    private val defaultStyle: WeatherClockStyle = WeatherClockStyle.WeatherClock1

    /**
     * Built lazily on first use, such as the toolbar action. Building it also starts collecting
     * the cities list from uiState into the dialog, and that collection lasts for the
     * lifecycleScope.
     */
    private val citiesBottomSheetDialog by lazy {
        CitiesBottomSheetDialog(this, configRepo::currentConfig).also { dialog ->
            viewModel.uiState
                .map { it.cities }
                .onEach { dialog.update(it) }
                .launchIn(lifecycleScope)
        }
    }
    private val cityPickerDialog by lazy {
        CityPickerDialog(this)
    }

    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    }

    /**
     * A null crop result does nothing. Otherwise the file is copied on IO, and a null copy path
     * only logs an error, leaving the state untouched. On success the state is updated on Main:
     * the background first, then a CUSTOM_IMAGE selection at index 0, then the change timestamp,
     * and finally the analytics event.
     */
    private val cropLauncher = ImagePicker(
        registerForActivityResult(CropImageContract()) { result ->
            if (result != null) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val copiedPath = copyCroppedImageUseCase(result.path)
                    if (copiedPath == null) {
                        Logger.tag("AddWeatherClockActivity")
                        Logger.e("Failed to copy cropped image to persistent storage")
                        return@launch
                    }
                    withContext(Dispatchers.Main) {
                        val customImage = Background.CustomImage(copiedPath, result.name)
                        viewModel.setState { it.copy(background = customImage) }
                        val selection = BackgroundSelection(BackgroundType.CUSTOM_IMAGE, 0)
                        viewModel.setState { it.copy(backgroundSelection = selection) }
                        viewModel.setBackgroundChangedAt(System.currentTimeMillis())
                        Analytics.logEvent("diy_widget_change_background_photo", null)
                    }
                }
            }
        },
        this
    )

    // ── Lifecycle ────────────────────────────────────────────────────────────

    override fun getWidgetStyle(): WidgetStyle = defaultStyle

    /**
     * Always logs s twice, once with "all" and once with "<key>_<name>". When z is true it logs
     * two more, so four events in all. For example, key k and name n give "k_n", then "type_k" and
     * "typename_n".
     */
    fun logClickEvent(s: String, z: Boolean) {
        val type = typeName(viewModel.currentState.widgetStyle)
        val defaultType = typeKey(viewModel.currentState.widgetStyle)
        Analytics.logEvent(s, "all")
        Analytics.logEvent(s, "${defaultType}_$type")
        if (z) {
            Analytics.logEvent(s, "type_$defaultType")
            Analytics.logEvent(s, "typename_$type")
        }
    }

    /**
     * Cancelling a null job is a no-op, and clearing the field makes any repeat call a no-op as
     * well.
     */
    fun cancelCropJob() {
        cropJob?.cancel(null)
        cropJob = null
    }

    fun cancelCitiesJob() {
        citiesJob?.cancel(null)
        citiesJob = null
    }

    /**
     * Only this exact result code opens the crop picker. Every other result goes only to the
     * superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 286326784) {
            cropLauncher.pick(false, permissionManager, permissionDialog) { }
        }
    }

    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.events
            .onEach { }
            .launchIn(lifecycleScope)

        // A positive id means an existing widget, loaded on IO in the view model scope, and none
        // of the bundle restoration below runs. An id of zero or less takes the new-widget path.
        if (getWidgetId() > 0L) {
            val vm = viewModel
            val widgetId = getWidgetId()
            vm.viewModelScope.launch(Dispatchers.IO) { vm.loadWidget(widgetId) }
        } else {
            Logger.tag("AddWeatherClockActivity")
            Logger.d("onRestoreInstanceState, $savedInstanceState")
            // A missing value, or a bundle read that throws, falls back to the default size.
            val widgetSize = if (savedInstanceState != null) {
                val fallback = getDefaultWidgetSize()
                runCatching {
                    BundleCompat.getParcelable(savedInstanceState, "widgetSize", widget.enumeration.WidgetSize::class.java)
                }.getOrNull() ?: fallback ?: getDefaultWidgetSize()
            } else {
                getDefaultWidgetSize()
            }
            Logger.tag("AddWeatherClockActivity")
            Logger.d("onRestoreInstanceState, widgetSize: $widgetSize")
            viewModel.setState { it.copy(widgetSize = widgetSize) }
            // Uses the restored size. For example, a radius of 32 for that
            // size gives 16.
            val corner = viewModel.currentState.corner.copy(
                radius = viewModel.cornerRadiusFor(widgetSize) / 2
            )
            viewModel.setState { it.copy(corner = corner) }

            // If the saved style is missing or cannot be read, the initial style is used instead.
            val widgetStyle: WidgetStyle = if (savedInstanceState != null) {
                val fallback = getInitialStyle() as WeatherClockStyle
                runCatching {
                    BundleCompat.getParcelable(savedInstanceState, "widgetStyle", WeatherClockStyle::class.java)
                }.getOrNull() ?: fallback
            } else {
                getInitialStyle()
            }
            Logger.tag("AddWeatherClockActivity")
            Logger.d("onRestoreInstanceState, widgetStyle: $widgetStyle")
            viewModel.setStyle(widgetStyle as WeatherClockStyle)
            // Both flags come from isCustom. A custom style gets isCustomStyle true and
            // ColorMode.CUSTOM, and any other style gets false and ColorMode.DEFAULT.
            val custom = isCustom(widgetStyle)
            viewModel.setState { it.copy(isCustomStyle = custom) }
            val colorMode = if (isCustom(widgetStyle)) ColorMode.CUSTOM else ColorMode.DEFAULT
            viewModel.setState { it.copy(colorMode = colorMode) }

            // Metric is used when there is no saved state, or when reading the saved unit fails or
            // returns null.
            val unit = if (savedInstanceState != null) {
                runCatching {
                    BundleCompat.getParcelable(savedInstanceState, "unit", UnitSystem::class.java)
                }.getOrNull() ?: UnitSystem.Metric
            } else {
                UnitSystem.Metric
            }
            Logger.tag("AddWeatherClockActivity")
            Logger.d("onRestoreInstanceState, unit: $unit")
            viewModel.setUnit(unit)
        }

        // The first action closes the screen. The second opens the cities sheet, which triggers
        // its lazy creation and list collection.
        setToolbarActions({ finish() }, { citiesBottomSheetDialog.show() })

        // Reads whichever style is in the state at this moment. Turning the mode off is a direct
        // call, while turning it on runs inside a coroutine.
        if (!isCustom(viewModel.currentState.widgetStyle)) {
            viewModel.setCustomImageMode(false)
        } else {
            lifecycleScope.launch { viewModel.setCustomImageMode(true) }
        }

        // Wires the activity hooks so that their callback opens the city picker dialog.
        ActivityHooks.install(this, { cityPickerDialog.show() }, 1)
        WindowStyler.apply(this)
        DisplayHelper.attach(this)

        // Re-checks the network after the screen comes back to the foreground
        lifecycle.eventFlow
            .onEach { }
            .debounce(500L)
            .filter { it == Lifecycle.Event.ON_RESUME && !isFinishing }
            .drop(1)
            .onEach { }
            .mapLatest { isNetworkAvailableUseCase() }
            .onEach { available ->
                if (available) renderWeatherPreview(viewModel.currentState)
            }
            .launchIn(lifecycleScope)

        // The screen receives the activity itself, so it can call helpers such as report,
        // logClickEvent and getLocationFlow.
        setScreenContent {
            AppTheme {
                AddWeatherClockScreen(this@AddWeatherClockActivity)
            }
        }
    }

    /**
     * Clears the session cache before the superclass teardown runs.
     */
    override fun onDestroy() {
        SessionCache.clear()
        super.onDestroy()
    }

    /**
     * Saves the three values that onCreate restores, though they are read back only on the
     * new-widget path.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("widgetSize", viewModel.uiState.value.widgetSize)
        outState.putParcelable("widgetStyle", viewModel.uiState.value.widgetStyle)
        outState.putParcelable("unit", viewModel.uiState.value.unit)
        Logger.tag("AddWeatherClockActivity")
        Logger.d("onSaveInstanceState, $outState")
        super.onSaveInstanceState(outState)
    }

    /**
     * Stops the running preview each time the activity leaves the foreground.
     */
    override fun onStop() {
        super.onStop()
        viewModel.setPreviewRunning(false)
    }

    // ── helpers ──────────────────────────────────────────────────────────────

    fun getLocationFlow(): Flow<Boolean> {
        // Marks location as requested when this method is called, not when the flow is collected.
        // The returned flow then maps each coarse-location permission state to whether it is
        // granted.
        userDataRepo.markLocationRequested()
        return permissionFlow(permissionManager, Permission.LOCATION_COARSE)
            .map { it.isGranted }
            .onEach { }
    }

    /**
     * Launches on the lifecycle scope, so the render is dropped if the activity is destroyed
     * first. It renders the snapshot passed in, not a fresh currentState.
     */
    fun renderWeatherPreview(b: AddWeatherClockViewModel.UiState) {
        lifecycleScope.launch { viewModel.renderPreview(b) }
    }

    /**
     * Cancels any earlier timers first. When offline it only shows the offline state, and no
     * timeout is started. When online it starts the search and, in parallel, a timer. With a
     * configured timeout of 10, for example, onSearchTimeout fires after 10 seconds unless another
     * report or cancelCitiesJob cancels it first, because finishing the search does not stop the
     * timer here.
     */
    fun report(coord: CityQuery) {
        cancelCropJob()
        cancelCitiesJob()
        if (!isNetworkAvailableUseCase()) {
            lifecycleScope.launch { viewModel.showOffline(coord) }
        } else {
            val interval = configRepo.locationTimeoutSeconds().toDuration(DurationUnit.SECONDS)
            citiesJob = lifecycleScope.launch(Dispatchers.IO) {
                delay(interval)
                viewModel.onSearchTimeout(coord)
            }
            lifecycleScope.launch { viewModel.searchCity(coord) }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
