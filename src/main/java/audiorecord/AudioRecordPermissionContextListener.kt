package audiorecord

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import fendedor.ios.widget.topwidgets.recorder.permission.AudioRecordPermissionActivity
import fendedor.ios.widget.topwidgets.recorder.permission.Hilt_AudioRecordPermissionActivity

/**
 * Hilt's injection of the audio permission screen, once its context is available: the activity's
 * component injects its fields (userDataRepo), once.
 */
class AudioRecordPermissionContextListener(
    private val activity: Hilt_AudioRecordPermissionActivity
) : OnContextAvailableListener {

    override fun onContextAvailable(context: Context) {
        if (!activity.injected) {
            activity.injected = true
            (activity.generatedComponent() as AudioRecordPermissionActivity_GeneratedInjector)
                .injectAudioRecordPermissionActivity(activity as AudioRecordPermissionActivity)
        }
    }
}
