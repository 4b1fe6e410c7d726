/*
 * An Intent callback that drops its argument, used as PermissionTips' onDismiss.
 */
package app.permission

import android.content.Intent

object IgnoreIntent : (Intent) -> Unit {
    override fun invoke(value: Intent) {
        // Ignore the intent
    }
}
