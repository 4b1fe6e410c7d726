/*
 * Callbacks a host implements for permission outcomes, settings launches and dismissal.
 */
package app.permission

import android.content.Intent

interface PermissionListener {
    fun onAllow()
    fun onDeny()
    fun launchSettings(intent: Intent)
    fun onDismiss()
}
