package iconsetup

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import icon.CustomIcon

/**
 * The custom icon's picture: the set's background colour with the label's first letter in the
 * glyph colour. Null for an empty label.
 */
fun loadShortcutBitmap(context: Context, icon: CustomIcon): Bitmap? {
    val letter = icon.label.trim().take(1).ifEmpty { return null }
    val size = (48 * context.resources.displayMetrics.density).toInt().coerceAtLeast(48)
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(icon.style.background)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = icon.style.color
        textSize = size * 0.5f
        textAlign = Paint.Align.CENTER
    }
    canvas.drawText(letter, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2f, paint)
    return bitmap
}
