package audiorecord

import fendedor.ios.widget.topwidgets.recorder.permission.AudioRecordPermissionActivity

/**
 * The injector that Hilt's processor writes for the @AndroidEntryPoint audio permission screen; the
 * activity component of a Hilt application implements it. BaseApp is a Koin application, so no
 * component exists here and Hilt's ActivityComponentManager refuses before this is reached.
 */
interface AudioRecordPermissionActivity_GeneratedInjector {
    fun injectAudioRecordPermissionActivity(activity: AudioRecordPermissionActivity)
}
