/*
 * Screen for creating or editing a battery widget. onCreate either loads the widget being edited
 * or seeds the view model with size, style, font and shape defaults. It then registers callbacks
 * and sets Compose content whose buttons call small action objects. addWidget turns the current UI
 * state into WidgetData.Battery and either updates the edited entity or saves a new one.
 * startAction cancels both tracked jobs before launching offline or timeout-plus-action tasks.
 * Cropped images chosen through imagePickerHelper reach the view model via cropCopy, held in
 * copyJob.
 */
package fendedor.ios.widget.topwidgets.ui.activity.battery

import actions.ActionTask
import actions.OfflineTask
import actions.SaveAction
import actions.SetupAction
import actions.TimeoutTask

import ads.BannerAd

import analytics.Analytics

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope

import callbacks.ActivityValueProvider
import callbacks.ImagePickedCallback
import callbacks.PendingAction
import callbacks.WidgetCallback

import fendedor.ios.widget.topwidgets.ui.activity.BaseWidgetActivity
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropImageContract
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResult

import dagger.hilt.android.AndroidEntryPoint

import defaults.BatteryDefaults

import widgetentity.WidgetEntity

import events.EventNames

import gallery.GalleryAction

import handlers.AddAction
import handlers.ApplyAction
import handlers.ScreenCallback

import java.time.OffsetDateTime

import javax.inject.Inject

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import picker.ImagePickerHelper

import prefs.WidgetPrefs

import preview.PreviewRenderer

import screen.ScreenSetup

import settings.ConfigRepository

import shape.ShapeMapper
import shape.ShapeMode

import sizing.SizeMapper

import style.BatteryStyle
import widget.style.StyleOption as WidgetStyle

import styleinfo.StyleInfo

import text.TextMapper

import tracking.ScreenTracker

import usecase.CopyCroppedImageUseCase
import usecase.IsNetworkAvailableUseCase

import userdata.UserDataRepository

import widgettype.WidgetType

import widgetdata.WidgetData
import widgetdata.widgetJson

@AndroidEntryPoint
class AddBatteryActivity : Hilt_AddBatteryActivity() {

    @Inject
    lateinit var widgetPrefs: WidgetPrefs

    @Inject
    lateinit var copyCroppedImageUseCase: CopyCroppedImageUseCase

    /**
     * Holds the coroutine copying a cropped image; cancelCopyJob (called from startAction) cancels
     * it and clears the reference.
     */
    var copyJob: Job? = null
    /**
     * Holds the TimeoutTask launched by startAction, so the next startAction can cancel it first.
     */
    var refreshJob: Job? = null

    @Inject
    lateinit var isNetworkAvailableUseCase: IsNetworkAvailableUseCase

    @Inject
    lateinit var userDataRepo: UserDataRepository

    @Inject
    lateinit var configRepo: ConfigRepository

    val viewModel: BatteryViewModel by viewModels()

    /**
     * Fixed type stored on every new entity built in addWidget; defaultStyle is what
     * getWidgetStyle returns.
     */
    val widgetType = WidgetType.Battery
    val defaultStyle = BatteryStyle.Battery1

    /**
     * The crop launcher is registered while the activity is constructed, because
     * registerForActivityResult must run before the activity starts. Only CropResult.Success
     * starts a copy; other results are dropped.
     */
    val imagePickerHelper = ImagePickerHelper(
        registerForActivityResult(CropImageContract()) { result ->
            if (result is CropResult.Success) {
                copyJob = lifecycleScope.launch {
                    cropCopy(this@AddBatteryActivity, result.path, result.name)
                }
            }
        },
        this
    )

    /**
     * Evaluated on first access rather than at construction.
     */
    val deferredValue = lazy(ActivityValueProvider(this, 1))

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Logs analytics, then builds the widget data. Non-DIY styles log preview events; for example,
     * sizeChanged true and transparencyChanged false gives three preview_add_click events plus two
     * preview_size_click events. DIY styles log the diy_ events instead.
     */
    fun addWidget(state: BatteryViewModel.UiState) {
        val editing = viewModel.editingConfig
        val isDiy = StyleInfo.isDiy(state.style)
        val style = state.style
        val transparencyChanged = state.transparencyChanged
        val sizeChanged = state.sizeChanged
        if (!isDiy) {
            val typeName = getWidgetCategory().name.lowercase()
            val previewName = EventNames.previewName(typeName, state.widgetSize, style)
            Analytics.logEvent("preview_add_click", "${previewName}_${state.styleIndex}")
            Analytics.logEvent("preview_add_click", "typename_" + StyleInfo.typeName(style))
            Analytics.logEvent("preview_add_click", "all")
            if (sizeChanged) {
                Analytics.logEvent("preview_size_click", previewName)
                Analytics.logEvent("preview_size_click", "all")
            }
            if (transparencyChanged) {
                Analytics.logEvent("preview_transparency_change", previewName)
                Analytics.logEvent("preview_transparency_change", "all")
            }
        } else {
            logDiyEvent("diy_widget_add_click", true)
            if (sizeChanged) {
                logDiyEvent("diy_widget_size_click", false)
            }
            if (transparencyChanged) {
                logDiyEvent("diy_widget_transparency_change", false)
            }
        }
        // Level and palette carry over from the existing data; every other field comes from the UI
        // state, mapped to model types.
        val previousData = state.data
        val level = previousData.level
        val primaryText = TextMapper.toModel(state.primaryText)
        val secondaryText = TextMapper.toModel(state.secondaryText)
        val sizeConfig = SizeMapper.toModel(state.sizeConfig)
        val shapeConfig = ShapeMapper.toModel(state.shapeConfig)
        val data = WidgetData.Battery(
            state.showText,
            level,
            previousData.palette,
            state.styleIndex,
            primaryText,
            secondaryText,
            sizeConfig,
            shapeConfig
        )
        // In edit mode the entity is copied with new style, size and data, so its other fields
        // stay. Otherwise a new unnamed entity stores the data as JSON through the WidgetData
        // serializer.
        if (editing != null) {
            updateWidget(editing.copy(style = state.style, size = state.widgetSize, data = data))
        } else {
            val styleName = style.name
            // Drops fractional seconds, so 12:00:05.734 is stored as 12:00:05.
            val time = OffsetDateTime.now().withNano(0)
            val json = widgetJson().encodeToString(WidgetData.serializer(), data)
            saveWidget(
                WidgetEntity(
                    name = "",
                    type = widgetType,
                    style = styleName,
                    size = state.widgetSize,
                    createdAt = time,
                    data = json
                )
            )
        }
    }

    /**
     * Both tracked jobs are cancelled first, so a copy or timeout from an earlier action cannot
     * overlap the new one.
     */
    fun startAction(action: PendingAction) {
        cancelCopyJob()
        cancelRefreshJob()
        if (!isNetworkAvailableUseCase()) {
            // Offline, only OfflineTask runs; no timeout is started and refreshJob stays null.
            lifecycleScope.launch(block = OfflineTask(this, action))
        } else {
            // fails fast when the repository has not been injected
            userDataRepo
            // The timeout comes from config in seconds, so 15 becomes a 15-second Duration.
            val timeout = configRepo.getTimeoutSeconds().toDuration(DurationUnit.SECONDS)
            // Only the timeout job is kept for cancellation; the ActionTask job below is launched
            // without being stored.
            refreshJob = lifecycleScope.launch(Dispatchers.IO, block = TimeoutTask(timeout, this, action))
            lifecycleScope.launch(block = ActionTask(this, action))
        }
    }

    override fun getWidgetStyle(): WidgetStyle = defaultStyle

    /**
     * Always logs two events ("all" and typeKey_typeName), plus two more when includeType is true.
     * Both names come from the style in the view model at the time of the call.
     */
    fun logDiyEvent(event: String, includeType: Boolean) {
        val typeName = StyleInfo.typeName(viewModel.currentState().style)
        val typeKey = StyleInfo.typeKey(viewModel.currentState().style)
        Analytics.logEvent(event, "all")
        Analytics.logEvent(event, typeKey + "_" + typeName)
        if (includeType) {
            Analytics.logEvent(event, "type_" + typeKey)
            Analytics.logEvent(event, "typename_" + typeName)
        }
    }

    fun cancelCopyJob() {
        // Clearing the reference makes a repeated cancel a no-op.
        copyJob?.cancel(null)
        copyJob = null
    }

    fun cancelRefreshJob() {
        refreshJob?.cancel(null)
        refreshJob = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this exact result code reopens the picker, using the crop dimensions from the base
        // activity.
        if (resultCode == 286326784) {
            imagePickerHelper.pickImage(
                false,
                cropWidth,
                cropHeight,
                ImagePickedCallback(this, 2)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection is tied to lifecycleScope, so it stops when the activity is destroyed.
        viewModel.uiEvents.onEach(UiEventCollector(this)).launchIn(lifecycleScope)

        // A positive id means edit mode, where loadWidget supplies the state and none of the
        // defaults below are applied.
        if (getEditingWidgetId() > 0L) {
            viewModel.loadWidget(getEditingWidgetId())
        } else {
            viewModel.setWidgetSize(getWidgetSize())
            val sizeConfig = viewModel.currentState().sizeConfig
            // Integer division: a max of 41 gives a starting value of 20, while maxValue itself
            // becomes the slider's upper bound.
            val halfValue = viewModel.maxValue(getWidgetSize(), getSelectedStyle() as BatteryStyle) / 2
            viewModel.setSizeConfig(
                sizeConfig.copy(
                    value = halfValue,
                    maxValue = viewModel.maxValue(getWidgetSize(), getSelectedStyle() as BatteryStyle)
                )
            )
            viewModel.onScreenTypeChanged(getSelectedStyle() as BatteryStyle)
            viewModel.setDiyMode(StyleInfo.isDiy(getSelectedStyle()))
            viewModel.setPrimaryText(
                viewModel.currentState().primaryText.copy(
                    font = BatteryDefaults.fontFor(getSelectedStyle() as BatteryStyle)
                )
            )
            // DIY styles start with a custom shape; built-in styles use the default shape.
            viewModel.setShape(if (StyleInfo.isDiy(getSelectedStyle())) ShapeMode.CUSTOM else ShapeMode.DEFAULT)
        }

        registerWidgetCallbacks(SetupAction(this, 0), WidgetCallback(this, 4))
        ScreenSetup.setup(this, ScreenCallback(this, 1))
        ScreenTracker.track(this)
        // Built-in styles clear loading at once; DIY styles hand off to DiyStyleTask instead of
        // clearing it here.
        if (!StyleInfo.isDiy(viewModel.currentState().style)) {
            viewModel.setLoading(false)
        } else {
            lifecycleScope.launch(block = DiyStyleTask(this))
        }
        BannerAd.load(this)

        // remember(activity) keeps each callback instance stable across recompositions, so
        // AddBatteryScreen is not handed new lambdas each time.
        setScreenContent {
            val activity = this@AddBatteryActivity
            AddBatteryScreen(
                state = activity.viewModel,
                layoutSize = BannerAd.content(),
                onCheckPermissionAndOpenGallery = remember(activity) { GalleryAction(activity, 2) },
                onNavigateUpOrBackPressed = remember(activity) { activity::onNavigateUpOrBackPressed },
                onSaveClicked = remember(activity) { SaveAction(activity, 0) },
                onApplyWidgetClicked = remember(activity) { ApplyAction(activity, 2) },
                onAddWidgetClicked = remember(activity) { AddAction(activity, 2) }
            )
        }
    }

    override fun onDestroy() {
        // The shared renderer is released before the base class runs its own teardown.
        PreviewRenderer.release()
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // The preview is marked inactive whenever the screen leaves the foreground.
        viewModel.setPreviewActive(false)
    }
}
