package utils

import android.content.Context
import android.util.TypedValue

object DimensionUtils {
    /** dp to pixels with the display's density: 4dp is 16px at density 4. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
