package usecase

import android.content.Context
import android.graphics.RectF
import widget.enumeration.WidgetSize

/**
 * Holds a Context reference, and gives the crop area of a widget size in pixels.
 */
class ContextHolder(
    val context: Context,
) {
    /** The widget's size in pixels of this screen, from the top-left corner. */
    fun cropRect(widgetSize: WidgetSize): RectF {
        val density = context.resources.displayMetrics.density
        return RectF(0f, 0f, widgetSize.width * density, widgetSize.height * density)
    }
}
