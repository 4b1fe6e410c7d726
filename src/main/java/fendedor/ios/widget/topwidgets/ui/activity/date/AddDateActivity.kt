/*
 * Hosts the screen for creating or editing a date widget. onCreate either loads an existing widget
 * by id or seeds a new one from the selected style and size, then renders a Compose screen backed
 * by AddDateViewModel. The companion helpers are driven by that screen. handleDateResult cancels
 * pending jobs, then either reports no network or starts a load that races a timeout job kept in
 * sizeJob. addWidgetFromPreview logs analytics and turns the preview state into date settings,
 * updating the edited widget or inserting a new entity. Crop results are copied to persistent
 * storage and written into view-model state, and onDestroy resets the font download use case.
 */
package fendedor.ios.widget.topwidgets.ui.activity.date

import analytics.Analytics as EventLogger
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import background.Background
import background.Backgrounds
import background.PhotoOptions
import color.ColorParser
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropImageContract
import config.ConfigRepo
import dagger.hilt.android.AndroidEntryPoint
import dates.DateConverter
import datewidget.DateResult
import datewidget.DateStyles
import widgetentity.WidgetEntity
import widgettype.WidgetType
import font.DownFontZipUseCase
import java.time.LocalDate
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import widgetmodel.WidgetJson
import widgetmodel.WidgetSettings
import naming.StyleNames
import picker.CropLauncher
import report.ReportFormatter
import style.DateStyle
import widget.style.StyleOption as WidgetStyle
import system.SystemBars
import theme.AppTheme
import timber.log.Timber
import tracking.ActivityTracker
import usecase.CopyCroppedImageUseCase
import usecase.IsNetworkAvailableUseCase
import userdata.UserDataRepo

@AndroidEntryPoint
class AddDateActivity : Hilt_AddDateActivity() {

    /**
     * Both helpers take the activity explicitly and read its lateinit injected fields, so calling
     * them before injection throws UninitializedPropertyAccessException.
     */
    companion object {
        fun handleDateResult(activity: AddDateActivity, result: DateResult) {
            // Cancelling both jobs first means a timeout left over from an earlier request cannot
            // fire onLoadTimeout after a newer result arrives.
            activity.cancelPreviewJob()
            activity.cancelSizeJob()
            if (!activity.isNetworkAvailableUseCase.isAvailable()) {
                activity.lifecycleScope.launch {
                    activity.dateViewModel.showNoNetwork(result)
                }
            } else {
                // Fails early when the repository has not been injected
                activity.userDataRepo
                // The config value is read as whole seconds; for example, 10 makes the timeout job
                // wait 10 s before reporting.
                val finalTimeout = activity.configRepo.getTimeoutSeconds().seconds
                // This runs concurrently with loadDate below. If nothing cancels it before the
                // delay ends, onLoadTimeout receives the same result that is being loaded.
                activity.sizeJob = activity.lifecycleScope.launch(Dispatchers.IO) {
                    delay(finalTimeout)
                    activity.dateViewModel.onLoadTimeout(result)
                }
                activity.lifecycleScope.launch {
                    activity.dateViewModel.loadDate(result)
                }
            }
        }

        fun addWidgetFromPreview(activity: AddDateActivity, info: AddDateViewModel.PreviewState) {
            // The lowercased source name, size and style together form the label shared by the
            // add, size and transparency events.
            val source = activity.getWidgetSource().name.lowercase()
            val label = ReportFormatter.format(source, info.size, info.style)
            // Each click logs three add events: the label with a transparency suffix, the style
            // type name, and an aggregate "all" bucket.
            EventLogger.log("preview_add_click", "${label}_${info.transparency}")
            EventLogger.log("preview_add_click", "typename_" + StyleNames.typeName(info.style))
            EventLogger.log("preview_add_click", "all")
            // Size and transparency events fire only when the preview state flags that the user
            // changed them.
            if (info.isSizeChanged) {
                EventLogger.log("preview_size_click", label)
                EventLogger.log("preview_size_click", "all")
            }
            if (info.isTransparencyChanged) {
                EventLogger.log("preview_transparency_change", label)
                EventLogger.log("preview_transparency_change", "all")
            }
            // A non-null editingWidget means edit mode, and null means a new entity is built in
            // the else branch.
            val widget = activity.dateViewModel.editingWidget
            val targetDay = DateConverter.toDateInt(info.targetDate)
            val color = ColorParser.toHex(info.textColor())
            // With no background selected, bgImage stays null in the settings.
            val bgImage = info.background()?.let { DateStyles.backgroundToJson(it) }
            val params = info.backgroundParams
            val presets = Backgrounds.presets
            // Falls back to the first preset when presetIndex is out of range, e.g. index 7 with
            // five presets. first() throws if the preset list is empty.
            val markJson = DateStyles.backgroundToJson(presets.getOrNull(params.presetIndex) ?: presets.first())
            // Today's date, as an int, is stored in the settings next to targetDay.
            val today = LocalDate.now()
            val date = DateConverter.toDateInt(today)
            val settings = WidgetSettings.Date(
                info.title,
                targetDay,
                info.fontName,
                color,
                info.fontSize,
                bgImage,
                info.displayMode,
                markJson,
                params.opacity,
                params.blur,
                info.transparency,
                info.repeatType,
                date,
                1
            )
            if (widget != null) {
                // Editing keeps the entity's other fields and replaces only style, size and
                // settings.
                val w1 = widget.copy(style = info.style, size = info.size, settings = settings)
                activity.updateWidget(w1)
            } else {
                val typeName = info.style.name
                // Dropping nanoseconds gives the creation timestamp whole-second precision.
                val createdAt = OffsetDateTime.now().withNano(0)
                // The settings are encoded with the WidgetSettings base serializer, not a
                // Date-specific one.
                val settingsJson = WidgetJson.get().encodeToString(WidgetSettings.serializer(), settings)
                val type = activity.widgetType
                val size = info.size
                val newWidget = WidgetEntity(0L, "", type, typeName, size, createdAt, settingsJson)
                activity.addWidget(newWidget)
            }
        }
    }

    val widgetType = WidgetType.Date
    /**
     * Both jobs are cleared only through cancelPreviewJob and cancelSizeJob, and only sizeJob is
     * assigned in this class.
     */
    var previewJob: Job? = null
    var sizeJob: Job? = null

    @Inject lateinit var isNetworkAvailableUseCase: IsNetworkAvailableUseCase
    @Inject lateinit var userDataRepo: UserDataRepo
    @Inject lateinit var configRepo: ConfigRepo
    @Inject lateinit var downFontZipUseCase: DownFontZipUseCase
    @Inject lateinit var copyCroppedImageUseCase: CopyCroppedImageUseCase

    val dateViewModel: AddDateViewModel by viewModels()
    override fun getWidgetStyle(): WidgetStyle = DateStyle.Date1
    /**
     * Lazy, so configRepo is read on first access rather than at construction, before injection.
     */
    val lazyTarget by lazy { configRepo.getConfigValue() }

    /**
     * Registered during construction because Android requires activity result launchers to be
     * registered before the activity reaches STARTED.
     */
    val cropLauncher = CropLauncher(
        registerForActivityResult(CropImageContract()) { result ->
            if (result.isSuccess()) {
                val sourcePath = result.sourceFilePath
                val croppedPath = result.croppedFilePath
                // A successful crop that lacks either path is ignored.
                if (sourcePath != null && croppedPath != null) {
                    lifecycleScope.launch {
                        val persistentPath = copyCroppedImageUseCase.copy(croppedPath)
                        // A null copy result is logged, and the view-model state is left
                        // untouched.
                        if (persistentPath == null) {
                            Timber.tag("AddDateActivity").e("Failed to copy cropped image to persistent storage")
                            return@launch
                        }
                        withContext(Dispatchers.Main) {
                            // For photo styles, Date6 stores photoPath, while other photo styles
                            // get a Background.Photo with PhotoOptions reset. Both also record the
                            // uncropped source as selectPath. Non-photo styles only set photoPath.
                            if (DateStyles.isPhotoStyle(getSelectedStyle())) {
                                if (getSelectedStyle() == DateStyle.Date6) {
                                    dateViewModel.updateState { it.copy(photoPath = persistentPath) }
                                    EventLogger.log("date_photo_upload_success", null)
                                } else {
                                    val photo = Background.Photo(persistentPath, "")
                                    dateViewModel.updateState { it.copy(background = photo) }
                                    val options = PhotoOptions(true, 0)
                                    dateViewModel.updateState { it.copy(photoOptions = options) }
                                    EventLogger.log("date_change_background_photo", null)
                                }
                                dateViewModel.updateState { it.copy(selectPath = sourcePath) }
                                // Stamped with the current time after every successful copy, in
                                // both branches.
                                dateViewModel.setPhotoUpdatedAt(System.currentTimeMillis())
                            } else {
                                dateViewModel.updateState { it.copy(photoPath = persistentPath) }
                                dateViewModel.setPhotoUpdatedAt(System.currentTimeMillis())
                                EventLogger.log("date_photo_upload_success", null)
                            }
                        }
                    }
                }
            }
        },
        this
    )

    /**
     * Cancelling then nulling makes a second call a no-op and lets null checks see that no job is
     * active.
     */
    fun cancelPreviewJob() { previewJob?.cancel(null); previewJob = null }
    fun cancelSizeJob() { sizeJob?.cancel(null); sizeJob = null }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this exact result code reopens the cropper, using the crop size from the base class
        // and a listener that marks the preview visible.
        if (resultCode == 286326784) {
            val listener = { dateViewModel.setPreviewVisible(true) }
            CropLauncher.launch(cropLauncher, false, cropWidth, cropHeight, listener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any emitted state with isFinished closes the activity. Collection stops with
        // lifecycleScope.
        dateViewModel.uiState
            .onEach { state -> if (state.isFinished) finish() }
            .launchIn(lifecycleScope)

        val commonViewModel = dateViewModel
        // A positive id edits an existing widget, and 0 or a negative id starts a new one. The
        // DateStyle cast throws ClassCastException if the selected style is of another type.
        if (getWidgetId() > 0L) {
            val id = getWidgetId()
            commonViewModel.loadWidget(id)
        } else {
            val widgetSize = getWidgetSize()
            val style = getSelectedStyle() as DateStyle
            commonViewModel.initNewWidget(style, widgetSize)
        }

        lifecycleScope.launch {
            // Forwards every font download state to the view model until lifecycleScope is
            // cancelled.
            downFontZipUseCase.state.collect { dateViewModel.onFontDownloadState(it) }
        }
        SystemBars.setup(this)
        ActivityTracker.track(this)

        val style = getSelectedStyle() as DateStyle
        EventLogger.log("date_preview_show", DateStyles.styleName(style))

        setComposeContent {
            // Keyed on isPremium(), so the state holder is recreated when that value differs on
            // recomposition.
            val premiumState = remember(isPremium()) { mutableStateOf(isPremium()) }
            AppTheme {
                AddDateScreen(this@AddDateActivity, premiumState)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any running font download and returns the use case to Idle, so it does not keep
        // the job or the last state.
        val useCase = downFontZipUseCase
        useCase.downloadJob?.cancel(null)
        useCase.downloadJob = null
        useCase.state.value = DownFontZipUseCase.DownloadState.Idle
    }

    override fun onStop() {
        super.onStop()
        // Hides the preview whenever the activity stops. The crop listener in onActivityResult can
        // mark it visible again.
        dateViewModel.setPreviewVisible(false)
    }
}
