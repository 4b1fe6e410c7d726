/*
 * Handles an upload click. Once the photo limit is reached, it dismisses the current helper state
 * and shows a warning snackbar. Otherwise it continues selection with the picked URIs.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import fendedor.ios.widget.topwidgets.R
import kotlinx.coroutines.launch
import analytics.Analytics

class PhotoUploadClickHandler(val activity: AddPhotoActivity) {
    operator fun invoke(pickedPhotos: List<Uri>) {
        // Logged before the limit check, so every click is counted, including blocked ones.
        Analytics.logEvent("photo_upload_click", null)
        val state = activity.viewModel.state.value
        if (!state.canAddMorePhotos) {
            val message = activity.getString(R.string.max_photos_limit_reached, state.maxSelectedPhotoCount.toString())
            
            activity.lifecycleHelper.currentState?.dismiss()
            activity.lifecycleScope.launch {
                ShowWarningToastContinuation(activity, message).invoke()
            }
            return
        }
        activity.proceedWithSelection(pickedPhotos)
    }
}
