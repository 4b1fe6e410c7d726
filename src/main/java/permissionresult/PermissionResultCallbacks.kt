package permissionresult

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import fendedor.ios.widget.topwidgets.control.permission.PermissionRequestBaseActivity

/*
 * The results that PermissionRequestBaseActivity's launchers receive. The request screen has no
 * content of its own: once the system dialog or settings screen answers, it closes its task.
 */

/** Result of the screen-capture consent (the media projection request). */
class SettingsResultCallback(private val activity: PermissionRequestBaseActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) = activity.finishAndRemoveTask()
}

/** Return from a settings screen (write settings, notification access, do not disturb, device admin). */
class PermissionRequester(private val activity: PermissionRequestBaseActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) = activity.finishAndRemoveTask()
}

/** Return from the app's notification settings. */
class NotificationResultCallback(private val activity: PermissionRequestBaseActivity, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) = activity.finishAndRemoveTask()
}

/** Answer of the runtime-permission dialog, granted or denied. */
class PermissionResultCallback(private val activity: PermissionRequestBaseActivity) :
    ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) = activity.finishAndRemoveTask()
}
