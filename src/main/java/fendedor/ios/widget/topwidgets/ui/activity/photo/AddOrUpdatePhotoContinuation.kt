package fendedor.ios.widget.topwidgets.ui.activity.photo

import app.event.mapper.EventMapper
import dto.WidgetExtraData.PhotoWidgetExtraData
import dto.WidgetExtraData.PhotoWidgetExtraData.Photo
import java.time.OffsetDateTime

class AddOrUpdatePhotoContinuation(private val activity: AddPhotoActivity, private val state: AddPhotoViewModel.UiState) {
    suspend operator fun invoke() {
        var widget = activity.viewModel.cropSession
        
        // With no cropSession a new widget is created from the selected photos instead of updating
        // one.
        if (widget == null) {
            val newWidget = activity.uploadSelectedPhotos()
            activity.addWidget(EventMapper.toEntity(newWidget))
            return
        }
        
        val newPhotoList = mutableListOf<Photo>()
        
        for (photo in state.photos) {
            // Copy photo to widget-specific directory
            val copiedEmptyLogic = activity.uploadViewModel
            // The !! throws if a photo has neither a cutPath nor a path.
            val copiedPath = copiedEmptyLogic(
                state.widgetSize,
                (photo.cutPath ?: photo.path)!!,  // Use cropped path if available, otherwise original
                photo.fileName.orEmpty()
            )
            
            // Failed copies are dropped, so the saved list can be shorter than state.photos, or
            // empty.
            if (copiedPath == null) continue  // Skip this photo if copy failed
            
            val entity = Photo(
            id = photo.id,
            fileName = photo.fileName.orEmpty(),
            path = copiedPath,  // Use the copied path
            originalPath = photo.path,  // Keep original path reference
            cutPath = copiedPath,  // Also set cut path to copied path
            cutMatrixStr = photo.cutMatrixStr
            )
            newPhotoList.add(entity)
        }
        
        // Update existing widget with new data
        val updatePhotoList = newPhotoList.toList()

        // updateTime is truncated to whole seconds.
        widget = widget.copy(
            size = state.widgetSize,
            extraData = PhotoWidgetExtraData(
                refreshInterval = state.refreshInterval.id,
                photoList = updatePhotoList
            ),
            updateTime = OffsetDateTime.now().withNano(0)
        )

        activity.tryUpdateWidget(widget)
    }
}
