package fendedor.ios.widget.topwidgets.ui.activity.photo

/**
 * Updates in place the photos named in a ReCropImage event (a repeated id just its first photo) and
 * keeps the others.
 */
class SubscribeUiEventLambda(private val activity: AddPhotoActivity) {
    operator fun invoke(event: AddPhotoViewModel.CropEvent) {
        val viewModel = activity.viewModel
        val value = viewModel.uiState.value
        // Only ReCropImage is handled; every other crop event is ignored.
        when (event) {
            is AddPhotoViewModel.CropEvent.ReCropImage -> {
                // 获取需要重新裁剪的照片列表
                val photosToRecrop = value.photos
                    .filter { photo ->
                        event.list.map { it.sourcePath }.contains(photo.path)
                    }
                    .sortedWith(Comparator { o1, o2 ->
                        compareValues(
                             event.list.indexOfFirst { o1.path == it.sourcePath },
                             event.list.indexOfFirst { o2.path == it.sourcePath })
                    })
                    .distinctBy { it.id }

                // 更新照片状态
                photosToRecrop.forEach { photo ->
                    event.list.find { it.sourcePath == photo.path }?.let { result ->
                        photo.cutPath = result.outputPath
                        photo.cutMatrixStr = result.matrixString
                        photo.isCut = true
                    }
                }
                // The list passed here holds all current photos; the matched ones were updated in place.
                viewModel.setPhotos(value.photos.toList())
            }

            else -> Unit
        }
    }
}
