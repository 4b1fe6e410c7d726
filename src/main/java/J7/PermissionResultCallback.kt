package J7

import androidx.activity.result.ActivityResultCallback
import fendedor.ios.widget.topwidgets.recorder.permission.AudioRecordPermissionActivity

/**
 * The answer to the microphone request: the request is counted under "v1_usp_arpn" (two answered
 * requests without the permission read as "don't ask again") and the screen closes, which goes on
 * to the recording.
 */
class PermissionResultCallback(
    private val activity: AudioRecordPermissionActivity
) : ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(result: Map<String, Boolean>) {
        val store = activity.userDataRepo.store
        store.putInt("v1_usp_arpn", store.getInt(0, "v1_usp_arpn") + 1, false)
        activity.finishAndRemoveTask()
    }
}
