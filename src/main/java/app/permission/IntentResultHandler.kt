/*
 * Handles an Intent for a PermissionDialog by resetting its state, forwarding the intent, then
 * reporting false.
 */
package app.permission

import android.content.Intent

class IntentResultHandler(private val owner: PermissionDialog) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        owner.resetState()
        owner.onIntent?.invoke(intent)
        owner.onResult?.invoke(false)
    }
}
