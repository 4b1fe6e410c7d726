package app.permission

import android.content.Intent

/**
 * Callbacks from the photo picker: save, close and a picked-photo intent.
 */
interface PickerListener {
    fun onSave()
    fun onClose()
    fun onPickResult(intent: Intent)
}
