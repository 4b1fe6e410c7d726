/*
 * Hosts the photo widget editor: it loads an existing widget by id, or starts a new one at the
 * given size, then shows the Compose picker screen and sends its clicks to small handler objects.
 * Picked photos are appended to the view model's list and sent to the crop screen. The view
 * model's state holds everything the steps share: cropping replaces its photos, and
 * uploadSelectedPhotos reads it to copy each photo and build a widget record. Files under the
 * cache TEMP folder are deleted when the activity is destroyed.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import app.shortcut.BaseWidgetActivity
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder
import widget.enumeration.WidgetType
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.AppLogger as Logger
import model.PhotoItem
import dto.MyWidgetDto
import app.event.mapper.EventMapper
import dto.WidgetExtraData
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder.Request.Origin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import photohelper.CropResultCallback
import app.picker.permission.PictureSelectorHelper
import widget.style.BasicStyle
import widget.style.StyleOption
import app.widget.domain.CopyPhotoUseCase
import java.io.File
import java.time.OffsetDateTime

class AddPhotoActivity : BaseWidgetActivity() {
    val viewModel: AddPhotoViewModel by viewModel()

    /**
     * Injected with Koin and invoked once per photo in uploadSelectedPhotos; it returns the copied
     * URI, or null, which drops that photo.
     */
    val uploadViewModel: CopyPhotoUseCase by inject()

    override val defaultWidgetStyle: StyleOption
        get() {
            return BasicStyle.DEFAULT
        }

    override val defaultPhotoType: WidgetType
        get() {
            return WidgetType.Photo
        }

    /**
     * Registered as a field so that it is in place before the activity starts, which
     * registerForActivityResult requires.
     */
    val cropLauncher = registerForActivityResult(CropResultHolder(), CropResultCallback(this))

    /**
     * Gets the crop launcher, so selections made through this helper can go on to cropping.
     */
    private val photoPicker = PictureSelectorHelper(cropLauncher, this)

    /** The system photo picker, up to the widget's photo limit; its result goes through the upload click check. */
    private val systemPhotoPicker =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(10)) { uris ->
            if (uris.isNotEmpty()) PhotoUploadClickHandler(this)(uris)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A positive widgetId means edit mode, the same test passed to the screen as isEditMode; a
        // new widget only needs the size chosen by the base activity.
        if (widgetId > 0L) {
            viewModel.loadData(widgetId)
        } else {
            viewModel.setWidgetSize(widgetSize)
        }

        // Every one-off event from the view model is handled here for as long as the activity's
        // lifecycle scope lives.
        viewModel.events.onEach { SubscribeUiEventLambda(this)(it) }.launchIn(lifecycleScope)

        if (widgetId <= 0L) {
            // Only new widgets read this stored flag, and the mask shows when the flag was never
            // written.
            viewModel.setMaskShowing(viewModel.settings.prefs.sharedPreferences.getBoolean("v1_usp_fsfs", true))
        }

        setContent {
            // The remembered state is rebuilt when isAddWidgetInProgress has changed at
            // recomposition, and the screen gets it as isSaving.
            val inProgress by remember(isAddWidgetInProgress) { mutableStateOf(isAddWidgetInProgress) }

            PhotoPickerScreen(
                vm = viewModel,
                isEditMode = widgetId > 0L,
                onDebugClicked = { RefreshActivityAction(this@AddPhotoActivity)() },
                onMaskClicked = { DismissPurchaseAction(this@AddPhotoActivity)() },
                onAddPictureClicked = { launchPicker(it) },
                onPictureClicked = { _, size, _ ->
                    CropRequestHandler(this@AddPhotoActivity)(Origin.Preview, size, viewModel.state.value.maxSelectedPhotoCount)
                },
                onNavigateUpClicked = ::onNavigateUpOrBackPressed,
                onAddOrUpdateWidget = { PreviewAddClickHandler(this@AddPhotoActivity)() },
                isSaving = inProgress
            )
        }
    }

    override fun onDestroy() {
        // Removes the TEMP folder under cacheDir together with everything inside it.
        val file = File(cacheDir, "/TEMP")
        if (file.exists()) {
            file.deleteRecursively()
        }
        super.onDestroy()
    }

    /**
     * Builds an unsaved widget record (id 0) from the current state, copying each photo for the
     * widget size on the way.
     */
    suspend fun uploadSelectedPhotos(): MyWidgetDto {
        val state = viewModel.state.value
        val cropUriList = state.photos.mapNotNull {
            Logger.log("cp: ${it.id} ${it.path} ${it.fileName}")
            // The source is the cut path, else the local path, else the original path; if all
            // three are null the !! throws.
            val copiedUri = uploadViewModel(
                state.widgetSize,
                (it.cutPath ?: it.localPath ?: it.path)!!,
                it.fileName.orEmpty()
            )
            copiedUri?.let { uri ->
                WidgetExtraData.PhotoWidgetExtraData.Photo(
                    id = it.id,
                    fileName = it.fileName.orEmpty(),
                    path = uri,
                    originalPath = it.path,
                    cutPath = uri,
                    cutMatrixStr = it.cutMatrixStr
                )
            }
        }
        return MyWidgetDto(
            id = 0,
            type = WidgetType.Photo,
            style = BasicStyle.DEFAULT,
            size = state.widgetSize,
            extraData = WidgetExtraData.PhotoWidgetExtraData(cropUriList, state.refreshInterval.id),
            createTime = OffsetDateTime.now().withNano(0),
            themeWidgetId = this.timeWidgetId?.toString(),
        )
    }

    fun launchPicker(list: List<PhotoItem> = emptyList()) {
        // The helper gets both permission helpers and a fallback that opens the system picker for
        // images only.
        photoPicker.tryStartPictureSelector(
            true,
            permissionHelper,
            helper,
        ) { systemPhotoPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }
    }

    fun previewSelectedPhotos(list: List<PhotoItem>) {
        val maxCount = viewModel.state.value.maxSelectedPhotoCount
        val widgetSize = viewModel.state.value.widgetSize
        // The picked photos go to the crop screen, which gives back the list that replaces the
        // view model's photos.
        viewModel.setPickedPhotos(list)
        CropRequestHandler(this)(Origin.PictureSelector, widgetSize, maxCount)
    }

    /**
     * Continues a selection: picked photos are added to the widget's list and sent to cropping;
     * with none, the picker opens.
     */
    fun proceedWithSelection(pickedPhotos: List<Uri> = emptyList()) {
        // With nothing picked, the picker opens instead, so a selection can begin here.
        if (pickedPhotos.isEmpty()) {
            launchPicker(viewModel.state.value.photos)
            return
        }
        // Each URI becomes a new photo with a nanosecond id; for example, a URI ending in /123
        // gets the file name 123.
        val picked = pickedPhotos.map { uri ->
            PhotoItem().also {
                it.id = System.nanoTime()
                it.path = uri.toString()
                it.fileName = uri.lastPathSegment
            }
        }
        // New photos go after the existing ones, and the whole list, not just the new part, goes
        // to cropping.
        viewModel.setPhotos(viewModel.state.value.photos + picked)
        previewSelectedPhotos(viewModel.state.value.photos)
    }

    /** Rebuilds the screen from scratch (the debug action of the top bar). */
    fun refresh() {
        recreate()
    }

    companion object {
        const val COMPOSE_KEY = 0
    }
}
