package app.widget.domain

import android.content.Context

/**
 * The crop screen's settings holder that the photo and crop view models receive from Koin
 * (ContextHelperDef). They keep it but call nothing on it.
 */
class CropPreferences(val context: Context)
