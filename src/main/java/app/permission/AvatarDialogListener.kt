/*
 * Callbacks for avatar dialog events: save, close, a picked-photo intent and dismissal.
 */
package app.permission

import android.content.Intent

interface AvatarDialogListener {
    fun onSave()
    fun onClose()
    fun onPickResult(intent: Intent)
    fun onDismiss()
}
