/*
 * Passes a received Intent to the owning dialog's listener and does nothing while that listener is
 * null.
 */
package app.permission

import android.content.Intent

internal class IntentForwarder(private val owner: PhotoPickerDialog) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        owner.listener?.onPickResult(intent)
    }
}
