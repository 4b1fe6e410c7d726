/*
 * Backs the photo widget editing screen, holding every setting in one immutable UiState inside a
 * state flow and sending one-off crop results on a separate event flow. Both flows are handed to
 * MviViewModel through the two overrides, so the screen sees exactly the instances held here.
 * Setters replace the state through update with a copy. crop reads the current photo list,
 * re-crops each photo in parallel and emits all results together as a single ReCropImage event,
 * switching the loading flag on and off around the work.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

import usecase.ContextHolder
import usecase.CropAndSaveUseCase
import logging.AppLogger as Logger
import refresh.RefreshInterval
import model.PhotoItem
import android.content.Context
import android.graphics.Matrix
import androidx.lifecycle.viewModelScope
import dto.MyWidgetDto
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder
import widget.enumeration.WidgetSize
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder.CropResult
import app.widget.domain.CropPreferences
import app.widget.domain.WidgetByIdUseCase
import app.bottomsheet.ui.MviViewModel
import app.storage.UspPrefs
import java.io.File

class AddPhotoViewModel(
    val settings: UspPrefs,
    val photoRepository: WidgetByIdUseCase,
    private val cropRepository: CropPreferences,
    private val imageCropper: CropAndSaveUseCase,
    database: ThemeDatabase,
    private val contextHelper: ContextHolder,
    context: Context,
) : MviViewModel<AddPhotoViewModel.UiState, AddPhotoViewModel.CropEvent>() {

    var cropSession: MyWidgetDto? = null

    /**
     * With no replay buffer, an event emitted while nothing is collecting is not kept for a later
     * collector.
     */
    private val events9 = MutableSharedFlow<CropEvent>()

    val _uiState = MutableStateFlow(UiState())

    override fun createEventChannel() = events9

    override fun createStateFlow() = _uiState

    // Crops every photo for the given widget size and emits all results as one event.
    fun crop(sourceFile: File, widgetSize: WidgetSize) {
        viewModelScope.launch {
            // The photo list is read once, so photos added after this point are not part of this
            // crop run.
            val state = _uiState.value
            // One timestamp is shared by the whole run and the index keeps the names apart, so
            // timestamp t and photo 2 give CROP_t_2.jpg.
            val curTime = System.currentTimeMillis()
            // Any photo with a null path throws here. cutMatrixStr is a comma-separated list of
            // floats, and Android's Matrix.setValues reads nine of them.
            val flows = state.photos.mapIndexed { index, photo ->
                imageCropper.cropAndSave(
                    sourcePath = photo.path!!,
                    outputPath = File(
                        sourceFile,
                        "CROP_${curTime}_${index}.jpg"
                    ).path,
                    matrix = photo.cutMatrixStr?.let { values ->
                        Matrix().apply { setValues(values.split(",").map { it.toFloat() }.toFloatArray()) }
                    },
                    cropRect = contextHelper.cropRect(widgetSize),
                )
            }
            // combine emits only after every crop flow has produced a value, and it emits again
            // whenever any of them produces a new one.
            combine(flows) { it }
                .onStart {
                    Logger.tag("BaseViewModel")
                    Logger.d("loading begin")
                    // onStart runs before any crop starts. onCompletion clears the flag whether
                    // the flow ends normally, fails or is cancelled.
                    setLoading(true)
                }
                .onCompletion {
                    Logger.tag("BaseViewModel")
                    Logger.d("loading end")
                    setLoading(false)
                }
                .collectLatest { events9.emit(CropEvent.ReCropImage(list = it.asList())) }
        }
    }

    /**
     * If the list shrinks below the preview index, the preview moves to the last photo, so index 4
     * with 3 photos becomes 2. The inner update changes the state, which makes this update's
     * compare-and-set fail, so the lambda reruns on the clamped state. An empty list leaves the
     * index unchanged.
     */
    fun setPhotos(photos: List<PhotoItem>) = _uiState.update {
        if (it.previewIndex >= photos.size && photos.isNotEmpty())
            this.setPreviewIndex(photos.size - 1)
        it.copy(photos = photos)
    }

    fun setPickedPhotos(list: List<PhotoItem>) = _uiState.update { it.copy(pickedPhotos = list) }
    // Named apart on the JVM: isLoading's setter is already setLoading.
    @JvmName("setLoadingFlag")
    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    /** Loads an existing photo widget for editing; see LoadDataContinuation. */
    fun loadData(photoId: Long) {
        viewModelScope.launch { LoadDataContinuation(this@AddPhotoViewModel, photoId).invoke() }
    }

    /**
     * The changed flag is set even when the same interval is chosen again.
     */
    fun setRefreshInterval(v: RefreshInterval) =
        _uiState.update { it.copy(refreshInterval = v, isRefreshIntervalChanged = true) }

    fun selectPhoto(index: Int) = setPreviewIndex(index)

    /** Moves the photo at [from] to [to]; the preview follows the photo it was on. */
    fun movePhoto(from: Int, to: Int) = _uiState.update {
        // Out-of-range indices leave the state unchanged.
        if (from !in it.photos.indices || to !in it.photos.indices) return@update it
        val previewItem = it.photos.getOrNull(it.previewIndex)
        // Moving from 0 to 2 turns [A, B, C] into [B, C, A].
        val list = it.photos.toMutableList().apply { add(to, removeAt(from)) }
        // If the preview was on A, it moves to 2. If the preview index pointed past the list,
        // indexOf gives -1, which becomes 0.
        it.copy(photos = list, previewIndex = list.indexOf(previewItem).coerceAtLeast(0))
    }

    fun onPhotoDragStart() = setMaskShowing(false)

    /** The photo as the crop screen takes it: the original, its cropped copy and its crop matrix. */
    fun toCropItem(context: Context, photo: PhotoItem) =
        CropResult(photo.path.orEmpty(), photo.cutPath, photo.cutMatrixStr)
    fun setMaskShowing(v: Boolean) = _uiState.update { it.copy(isMaskShowing = v) }
    fun setPreviewIndex(v: Int) = _uiState.update { it.copy(previewIndex = v) }
    fun setWidgetSize(widgetSize: WidgetSize) = _uiState.update { it.copy(widgetSize = widgetSize) }

    sealed interface CropEvent {
        data class ReCropImage(val list: List<CropResult>) : CropEvent
    }

    data class UiState(
        val widgetSize: WidgetSize = WidgetSize.MEDIUM,
        val isWidgetSizeChanged: Boolean = false,
        val refreshInterval: RefreshInterval = RefreshInterval.FastRefresh,
        val isRefreshIntervalChanged: Boolean = false,
        val photos: List<PhotoItem> = listOf(),
        val pickedPhotos: List<PhotoItem> = listOf(),
        val previewIndex: Int = 0,
        val isMaskShowing: Boolean = false,
        val isDebug: Boolean = false,
        val maxSelectedPhotoCount: Int = 10,
        val isEdit: Boolean = false,
    ) {
        /**
         * This is computed in the class body, so each copy recomputes it: 10 photos with the
         * default limit of 10 give false.
         */
        val canAddMorePhotos = photos.size < maxSelectedPhotoCount
    }
}
