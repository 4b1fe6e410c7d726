package app.widget2

import android.graphics.Bitmap
import java.time.OffsetDateTime
import widget.enumeration.WidgetSize

/**
 * Renders widget bitmaps.
 */
interface WidgetBitmapRenderer {
    /**
     * Renders a bitmap for the given [dateTime] and [size].
     */
    fun renderBitmap(
        dateTime: OffsetDateTime,
        size: WidgetSize
    ): Bitmap?
}
