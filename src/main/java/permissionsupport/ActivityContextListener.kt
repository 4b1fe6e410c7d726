package permissionsupport

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import fendedor.ios.widget.topwidgets.ui.activity.controlcenter.permission.Hilt_PermissionControllerActivity

/** What Hilt's processor would generate: the injector of the permission-controller screen. */
interface PermissionControllerActivity_GeneratedInjector {
    fun injectPermissionControllerActivity(activity: Hilt_PermissionControllerActivity)
}

/** Injects the activity once, when its context becomes available (Hilt's generated listener). */
class ActivityContextListener(private val activity: Hilt_PermissionControllerActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (!activity.injected) {
            activity.injected = true
            (activity.generatedComponent() as PermissionControllerActivity_GeneratedInjector)
                .injectPermissionControllerActivity(activity)
        }
    }
}
