/*
 * Each context listener holds one activity and calls that activity's inject() when
 * onContextAvailable fires, ignoring the context it gets, so the activity it holds decides which
 * injection runs. Each of the three interfaces has one method, which takes the concrete activity
 * rather than its Hilt_ base.
 */
package A5

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import fendedor.ios.widget.topwidgets.control.permission.Hilt_PermissionRequestActivity
import fendedor.ios.widget.topwidgets.control.permission.Hilt_PermissionRequestBackupActivity
import fendedor.ios.widget.topwidgets.control.permission.Hilt_PermissionRequestBaseActivity
import fendedor.ios.widget.topwidgets.control.permission.PermissionRequestActivity
import fendedor.ios.widget.topwidgets.control.permission.PermissionRequestBackupActivity
import fendedor.ios.widget.topwidgets.control.permission.PermissionRequestBaseActivity

/*
 * What Hilt's processor would generate for the permission-request activities: the injector each
 * Hilt_ base casts its component to, and the context listener each registers so that inject()
 * runs once a context is available.
 */

interface PermissionRequestBaseActivity_GeneratedInjector {
    fun injectPermissionRequestBaseActivity(activity: PermissionRequestBaseActivity)
}

interface PermissionRequestActivity_GeneratedInjector {
    fun injectPermissionRequestActivity(activity: PermissionRequestActivity)
}

interface PermissionRequestBackupActivity_GeneratedInjector {
    fun injectPermissionRequestBackupActivity(activity: PermissionRequestBackupActivity)
}

class BaseActivityContextListener(private val activity: Hilt_PermissionRequestBaseActivity) :
    OnContextAvailableListener {
    /**
     * The listener makes no check of its own, so every callback calls inject() again, and the
     * expression body returns whatever inject() returns.
     */
    override fun onContextAvailable(context: Context) = activity.inject()
}

class ActivityContextListener(private val activity: Hilt_PermissionRequestActivity, private val kind: Int) :
    OnContextAvailableListener {
    override fun onContextAvailable(context: Context) = activity.inject()
}

class BackupActivityContextListener(private val activity: Hilt_PermissionRequestBackupActivity) :
    OnContextAvailableListener {
    override fun onContextAvailable(context: Context) = activity.inject()
}
