/*
 * Loads drawables and fonts by resource id without letting lookup exceptions escape.
 */
package app.vivo

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

object ResourceLoader {
    fun loadDrawable(resources: Resources, resId: Int): Drawable? {
        // Exceptions are logged and become null.
        return runCatching {
            ResourcesCompat.getDrawable(resources, resId, null)
        }.onFailure { ErrorLogger.logErrorWithTag(null, it) }.getOrNull()
    }
    /**
     * A thrown exception and a null font both fall back to Typeface.DEFAULT, and neither is
     * logged.
     */
    fun loadTypeface(resId: Int, context: Context): Typeface =
        runCatching { ResourcesCompat.getFont(context, resId) }.getOrNull() ?: Typeface.DEFAULT
}
