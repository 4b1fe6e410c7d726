/*
 * Keeps the crop screen's state as a UiState in a MutableStateFlow and exposes a single shared
 * event stream. Callers can replace the list of crop entries, choose the current index, record the
 * crop rectangle, or swap in a new output path for the current entry. The two index-changing calls
 * also set isLoading whenever the requested index differs from the current one.
 */
package fendedor.ios.widget.topwidgets.ui.activity.crop

import androidx.compose.ui.geometry.Rect
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder.CropResult
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder.Request.Origin as Source
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlin.math.max
import widget.enumeration.WidgetSize
import app.bottomsheet.ui.MviViewModel
import app.widget.domain.CropPreferences
import toolbar.CropAction
import usecase.CropAndSaveUseCase

class CropViewModel(
    internal val cropRepository: CropAndSaveUseCase,
    private val imageLoader: CropPreferences
) : MviViewModel<CropViewModel.UiState, CropViewModel.CropEvent>() {

    private val _uiState = MutableStateFlow(UiState())
    override fun createStateFlow() = _uiState

    /**
     * Both events and eventFlow return this same instance, so anything emitted reaches every
     * collector of either property.
     */
    private val _events = MutableSharedFlow<CropEvent>()
    override val events: MutableSharedFlow<CropEvent>
        get() = _events
    val eventFlow: MutableSharedFlow<CropEvent>
        get() = _events

    /**
     * The index is clamped to the last position, or to 0 when the list is empty: with three
     * entries, 5 becomes 2 and -1 becomes 0. isLoading is compared against the unclamped index.
     */
    fun selectCropIndex(index: Int) {
        _uiState.update {
            isLoading = index != it.currentCropIndex
            it.copy(
                currentCropIndex = index.coerceIn(0, max(0, it.dataSources.size - 1))
            )
        }
    }

    /**
     * The index is clamped against the new list rather than the old one, so a shorter list cannot
     * leave the index past its end.
     */
    fun updateDataSources(dataSources: ArrayList<CropResult>, index: Int) {
        _uiState.update {
            isLoading = index != it.currentCropIndex
            it.copy(
                dataSources = dataSources,
                currentCropIndex = index.coerceIn(0, max(0, dataSources.size - 1)) // 校验索引
            )
        }
    }

    fun updateCropRect(rect: Rect) {
        _uiState.update { it.copy(cropRect = rect) }
    }

    // Replaces the current entry with one that keeps its input and carries the new path
    fun updateCropPath(path: String) {
        _uiState.update {
            val list = it.dataSources.toMutableList()
            val index = it.currentCropIndex
            // An entry must exist at currentCropIndex. Removing and re-adding at the same index
            // keeps the entry's position and the list size unchanged.
            val removed = list.removeAt(index)
            list.add(index, CropResult(removed.inputPath, outputPath = path, matrixString = removed.cropParams))
            it.copy(dataSources = list)
        }
    }

    sealed interface CropEvent {
        data class CropSuccess(val croppedList: List<CropResult>) : CropEvent
        data class RemoveCropIndexEvent(val removedIndex: Int) : CropEvent
        data class ToolbarActionEvent(val action: CropAction) : CropEvent

    }

    data class UiState(
        val from: Source = Source.PictureSelector, // 裁剪来源
        val widgetSize: WidgetSize = WidgetSize.MEDIUM, // 组件大小
        val dataSources: List<CropResult> = emptyList(), // 裁剪数据源
        val currentCropIndex: Int = 0,
        val cropRect: Rect = Rect.Zero
    )
}
