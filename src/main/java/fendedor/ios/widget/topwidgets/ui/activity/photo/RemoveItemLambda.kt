/*
 * Removes a photo by id from the UI state's list and keeps the preview on the same item where
 * possible. It writes the new list and then the preview index back through the view model.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

import androidx.compose.runtime.State
import model.PhotoItem

class RemoveItemLambda(
    private val viewModel: AddPhotoViewModel,
    private val uiState: State<AddPhotoViewModel.UiState>
) : (PhotoItem) -> Unit {
    override fun invoke(photo: PhotoItem) {
        val photos = uiState.value.photos
        // If previewIndex is out of range, getOrNull gives null and the whole removal is skipped.
        val previewItem = photos.getOrNull(uiState.value.previewIndex)
        if (previewItem != null) {
            // 先过滤出新列表
            val newList = photos.filterNot { it.id == photo.id }
                .distinctBy { it.id }

            // 计算目标项在新列表中的位置
            val targetIndex = if (newList.contains(previewItem)) {
                // Example: with photos [A, B, C], preview index 2 (C), and A removed, the new list
                // is [B, C] and the target index is 1.
                newList.indexOf(previewItem)
            } else {
                // This branch runs when the previewed photo itself was removed, so the preview
                // falls back to the first item.
                0
            }.let { if (it < 0) 0 else it }

            // 先更新数据
            viewModel.setPhotos(newList)

            // This is set after setPhotos, so the index refers to the new list.
            viewModel.setPreviewIndex(targetIndex)
        }
    }
}
