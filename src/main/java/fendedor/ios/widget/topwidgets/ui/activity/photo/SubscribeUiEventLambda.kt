package fendedor.ios.widget.topwidgets.ui.activity.photo

/**
 * Replaces only photos named in a ReCropImage event. Their order follows the event, and a repeated
 * id keeps just its first photo.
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
                        event.images.map { it.id }.contains(photo.id)
                    }
                    .sortedWith(Comparator { o1, o2 ->
                        compareValues(
                             event.images.indexOfFirst { o1.id == it.id },
                             event.images.indexOfFirst { o2.id == it.id })
                    })
                    .distinctBy { it.id }

                // 更新照片状态
                photosToRecrop.forEach { photo ->
                    event.images.find { it.id == photo.id }?.let { result ->
                        photo.croppedImage = result.croppedImage
                        photo.cropInfo = result.cropInfo
                        photo.isCropped = true
                    }
                }
                // The list passed here holds only the matched photos, already updated in place.
                viewModel.setPhotos(photosToRecrop)
            }

            else -> Unit
        }
    }
}
