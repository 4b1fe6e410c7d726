/*
 * Loads a stored widget by id into the photo view model and marks loading around the work. The
 * widget is kept as the crop session. Its photo data becomes the UI state's size, refresh
 * interval, photo items and preview index.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

import refresh.RefreshInterval
import dto.WidgetExtraData.PhotoWidgetExtraData
import kotlinx.coroutines.flow.update
import logging.AppLogger
import model.PhotoItem
import widget.enumeration.WidgetType

class LoadDataContinuation(private val viewModel: AddPhotoViewModel, private val photoId: Long) {
    suspend operator fun invoke() {
        viewModel.setLoading(true)
        
        // Any failure here is swallowed: a missing widget, a non-photo type, or a refresh interval
        // id with no matching entry. The UI state then stays as it was, and loading is still
        // cleared below.
        runCatching {
            val widget = checkNotNull(viewModel.photoRepository.getWidgetById(photoId))
            val extraData = widget.extraData
            viewModel.cropSession = widget

            // Type checks as conditions
            check(widget.type == WidgetType.Photo)
            check(extraData is PhotoWidgetExtraData)

            viewModel._uiState.update { s ->
                s.copy(
                    widgetSize = widget.size,
                    refreshInterval = RefreshInterval.entries.first { it.id == extraData.refreshInterval },
                    photos = extraData.photoList.map { photo ->
                        val path = photo.path
                        val cutPath = photo.cutPath
                        // Items work from the uncropped source, falling back to path when no
                        // original was stored.
                        val originalPath = photo.originalPath ?: photo.path
                        AppLogger.log("path:$path,cutPath:$cutPath,originPath:${photo.originalPath}")
                        PhotoItem().also {
                            it.id = photo.id
                            it.path = originalPath
                            it.cutPath = cutPath
                            it.fileName = photo.fileName
                            it.cutMatrixStr = photo.cutMatrixStr
                            it.isCut = it.cutPath != null
                        }
                    },
                    previewIndex = extraData.playingIndex,
                )
            }
        }
        viewModel.setLoading(false)
    }
}
