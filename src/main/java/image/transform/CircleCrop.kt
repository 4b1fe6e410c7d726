/*
 * Crops a bitmap to a centered circle whose diameter is the bitmap's shorter side. All instances
 * are interchangeable, since they share one key, equality rule and hash.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import coil.size.Size
import kotlin.math.min

/** A [Transformation] that crops a image into a circle. */
class CircleCrop : Transformation {

  override fun transform(input: Bitmap, size: Size): Bitmap {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    val minSize = min(input.width, input.height)
    val radius = minSize / 2f
    val newBitmap = Bitmap.createBitmap(minSize, minSize, input.config ?: Bitmap.Config.ARGB_8888)
    val canvas = Canvas(newBitmap)
    // The opaque circle is drawn first so that SRC_IN then keeps only the bitmap pixels falling
    // inside it.
    canvas.drawCircle(radius, radius, radius, paint)
    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
    // The offsets center the input. For example, a 300x200 bitmap gets a 200x200 canvas with
    // radius 100 and is drawn at (-50, 0).
    canvas.drawBitmap(input, radius - input.width / 2f, radius - input.height / 2f, paint)
    return newBitmap
  }

  override fun key(): String = key

  override fun equals(other: Any?): Boolean = other is CircleCrop

  override fun hashCode(): Int = CircleCrop::class.java.hashCode()

  companion object {
    private val key: String = CircleCrop::class.java.name
  }
}
