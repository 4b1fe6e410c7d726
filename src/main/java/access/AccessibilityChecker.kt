package access

import android.content.Context
import android.content.pm.PackageManager

object AccessibilityChecker {
    /** Whether [permission] is granted to the app. */
    fun hasPermission(context: Context, permission: String): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
