package fendedor.ios.widget.topwidgets.ui.activity.photo

import I5.ContextHolder
import I5.CropAndSaveUseCase
import N6.Logger
import S5.RefreshInterval
import Xa.PhotoItem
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
import app.widget.domain.CropPreferences
import app.widget.domain.WidgetByIdUseCase
import app.bottomsheet.ui.MviViewModel
import app.storage.UspPrefs
import java.io.File

class AddPhotoViewModel(
    private val savedStateHandle: UspPrefs,
    private val photoRepository: WidgetByIdUseCase,
    private val cropRepository: CropPreferences,
    private val imageCropper: CropAndSaveUseCase,
    database: ThemeDatabase,
    private val contextHelper: ContextHolder,
    context: Context,
) : MviViewModel<AddPhotoViewModel.UiState, AddPhotoViewModel.CropEvent>() {

    var cropSession: MyWidgetDto? = null

    private val events9 = MutableSharedFlow<CropEvent>()

    private val _uiState = MutableStateFlow(UiState())

    override fun createEventChannel() = events9

    override fun createStateFlow() = _uiState

    // Crops every photo for the given widget size and emits all results as one event.
    fun crop(sourceFile: File, widgetSize: WidgetSize) {
        viewModelScope.launch {
            // The photo list is read once here, so later changes do not affect this crop.
            val state = _uiState.value
            val curTime = System.currentTimeMillis()
            // Every output name shares one timestamp and differs only by index, so files from one
            // call never collide. Stored matrix values are comma-separated floats, and a
            // non-numeric entry throws. All photos use the same crop rect for the widget size.
            val flows = state.photos.mapIndexed { index, photo ->
                imageCropper.cropAndSave(
                    path = photo.path,
                    outPath = File(
                        sourceFile,
                        "CROP_${curTime}_${index}.jpg"
                    ).path,
                    matrix = photo.matrixValues?.let { values ->
                        Matrix().apply { setValues(values.split(",").map { it.toFloat() }.toFloatArray()) }
                    },
                    crop = contextHelper.cropRect(widgetSize),
                )
            }
            // Combine emits only after every crop flow has emitted, then sends the whole list
            // again whenever any flow emits. With no photos nothing is emitted.
            combine(flows) { it }
                .onStart {
                    Logger.tag("BaseViewModel")
                    Logger.d("loading begin")
                    setLoading(true)
                }
                .onCompletion {
                    Logger.tag("BaseViewModel")
                    Logger.d("loading end")
                    // Runs on normal end, failure or cancellation, so loading is always cleared.
                    setLoading(false)
                }
                .collectLatest { events9.emit(CropEvent.ReCropImage(list = it.asList())) }
        }
    }

    fun setPhotos(photos: ArrayList<PhotoItem>) = _uiState.update {
        // When the list shrinks below the preview position, the index clamps to the last item. For
        // example, index 4 with 3 photos becomes 2. An empty list leaves the index unchanged.
        if (it.previewIndex >= photos.size && photos.isNotEmpty())
            this.setPreviewIndex(photos.size - 1)
        it.copy(photos = photos)
    }

    fun setPickedPhotos(list: List<PhotoItem>) = _uiState.update { it.copy(pickedPhotos = list) }
    fun setMaskShowing(v: Boolean) = _uiState.update { it.copy(isMaskShowing = v) }
    fun setPreviewIndex(v: Int) = _uiState.update { it.copy(previewIndex = v) }
    fun setWidgetSize(widgetSize: WidgetSize) = _uiState.update { it.copy(widgetSize = widgetSize) }

    sealed interface CropEvent {
        data class ReCropImage(val list: List<CropResultHolder.CropResult>) : CropEvent
    }

    data class UiState(
        val widgetSize: WidgetSize = WidgetSize.MEDIUM,
        val isWidgetSizeChanged: Boolean = false,
        val refreshInterval: RefreshInterval = RefreshInterval.Minute,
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
         * With the default limit, 10 photos give false.
         */
        val canAddMorePhotos = photos.size < maxSelectedPhotoCount
    }
}
