package app.vivo

import android.content.Context
import android.text.SpannedString

/** Builds a string resource with its <b> parts bold, for TextViews (see getBoldSpannedString). */
object HighlightTextBuilder {
    @JvmStatic
    fun build(resId: Int, context: Context): SpannedString = getBoldSpannedString(resId, context)
}
