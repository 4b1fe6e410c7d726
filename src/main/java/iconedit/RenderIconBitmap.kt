package iconedit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import shortcut.IconShortcut

/**
 * The shortcut's picture: its background colour with the name's first letter in the text colour.
 * Null for an empty name.
 */
fun renderIconBitmap(context: Context, shortcut: IconShortcut): Bitmap? {
    val letter = shortcut.name.trim().take(1).ifEmpty { return null }
    val size = (48 * context.resources.displayMetrics.density).toInt().coerceAtLeast(48)
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(shortcut.background)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = shortcut.textStyle.color
        textSize = size * 0.5f
        textAlign = Paint.Align.CENTER
    }
    canvas.drawText(letter, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2f, paint)
    return bitmap
}
