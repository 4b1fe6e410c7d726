/*
 * Turns a photo-list callback into a no-argument action that reads the photos from shared UI
 * state.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

import androidx.compose.runtime.State
import model.PhotoItem

class PassItemsAction(
    private val onItems: (List<PhotoItem>) -> Unit,
    private val uiState: State<AddPhotoViewModel.UiState>
) : () -> Unit {
    override fun invoke() {
        // The value is read at call time, so the callback gets the photos current when invoked,
        // not when the action was built.
        val currentPhotos = uiState.value.photos
        onItems(currentPhotos)
    }
}
