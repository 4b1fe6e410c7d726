/*
 * Answers yes/no questions about system settings and grants, reading each one from the system on
 * every call with nothing cached.
 */
package accessibility

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import fendedor.ios.widget.topwidgets.control.service.ControlCenterService

/** Whether the special accesses that the control center needs are granted. */
object AccessibilityChecker {
    /**
     * A missing setting reads as 0, so an unset value counts as disabled.
     */
    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean =
        Settings.Secure.getInt(context.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1

    /** True when ControlCenterService is among the enabled accessibility services. */
    @JvmStatic
    fun isServiceActive(context: Context): Boolean {
        // A null list means no accessibility service is enabled.
        val enabled = Settings.Secure.getString(
            context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        ) ?: return false
        val own = ComponentName(context, ControlCenterService::class.java)
        // Entries are colon-separated flattened component names; comparing them as ComponentName
        // lets both the short and the full class form match.
        return enabled.split(':').any { ComponentName.unflattenFromString(it) == own }
    }

    /**
     * Matches by package, so any notification listener of this app counts.
     */
    @JvmStatic
    fun isNotificationListenerEnabled(context: Context): Boolean =
        NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

    @JvmStatic
    fun isNotificationPolicyAccessGranted(context: Context): Boolean =
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).isNotificationPolicyAccessGranted
}
