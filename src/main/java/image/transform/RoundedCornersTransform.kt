/*
 * Draws a bitmap, scaled to fill and centered, into a rounded rectangle whose four corner radii
 * come from the constructor. The output size comes from the requested Size, falling back to the
 * input's own size or a fill-scaled version of it. A bitmap shader paints the image through a
 * rounded path. The radii also build the cache key, equality and hash, so transforms with equal
 * radii are interchangeable.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import coil.decode.DecodeUtils
import coil.size.Dimension.Pixels
import coil.size.Scale
import coil.size.Size
import kotlin.math.roundToInt

/**
 * A [Transformation] that crops a image into a rounded rectangle.
 *
 * @param topLeft The radius for the top left corner.
 * @param topRight The radius for the top right corner.
 * @param bottomLeft The radius for the bottom left corner.
 * @param bottomRight The radius for the bottom right corner.
 */
class RoundedCornersTransform(
  private val topLeft: Float = 0f,
  private val topRight: Float = 0f,
  private val bottomLeft: Float = 0f,
  private val bottomRight: Float = 0f
) : Transformation {

  /**
   * A negative radius makes construction fail with IllegalArgumentException.
   */
  init {
    require(topLeft >= 0 && topRight >= 0 && bottomLeft >= 0 && bottomRight >= 0) {
      "All radii must be >= 0."
    }
  }

  /**
   * The key embeds all four radii; for example, rounded top corners only give a suffix of
   * -8.0,8.0,0.0,0.0.
   */
  private val key = RoundedCornersTransform::class.java.name +
    "-$topLeft,$topRight,$bottomLeft,$bottomRight"

  override fun transform(input: Bitmap, size: Size): Bitmap {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    val (targetWidth, targetHeight) = when {
      size == Size.ORIGINAL -> input.width to input.height
      size.width is Pixels && size.height is Pixels -> {
        val width = size.width as Pixels
        val height = size.height as Pixels
        width.px to height.px
      }
      else -> {
        val widthPx: Int = when (val width = size.width) {
          is Pixels -> width.px
          else -> Int.MIN_VALUE
        }
        val heightPx: Int = when (val height = size.height) {
          is Pixels -> height.px
          else -> Int.MIN_VALUE
        }
        val multiplier = DecodeUtils.computeSizeMultiplier(
          srcWidth = input.width,
          srcHeight = input.height,
          dstWidth = widthPx,
          dstHeight = heightPx,
          scale = Scale.FILL
        )
        input.width.times(multiplier).roundToInt() to
          input.height.times(multiplier).roundToInt()
      }
    }
    val newBitmap = Bitmap.createBitmap(
      targetWidth,
      targetHeight,
      input.config ?: Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(newBitmap)
    // Clears the new bitmap to transparent so the area outside the rounded corners stays
    // see-through.
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

    val matrix = Matrix()
    // FILL picks the multiplier that makes the scaled input cover the target, and dx and dy center
    // the overflow. Example: a 100x50 input into 80x80 gives multiplier 1.6, a scaled size of
    // 160x80, dx -40 and dy 0.
    val multiplier = DecodeUtils.computeSizeMultiplier(
      srcWidth = input.width,
      srcHeight = input.height,
      dstWidth = targetWidth,
      dstHeight = targetHeight,
      scale = Scale.FILL
    ).toFloat()
    val dx = (targetWidth - input.width * multiplier) / 2
    val dy = (targetHeight - input.height * multiplier) / 2
    matrix.setTranslate(dx, dy)
    // preScale applies the scale before the translation, so the image is scaled about the origin
    // and then shifted by dx and dy.
    matrix.preScale(multiplier, multiplier)

    val shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    shader.setLocalMatrix(matrix)
    paint.shader = shader

    // addRoundRect reads x and y radius pairs clockwise from the top-left corner, so bottomRight
    // comes before bottomLeft.
    val radii = floatArrayOf(
      topLeft, topLeft,
      topRight, topRight,
      bottomRight, bottomRight,
      bottomLeft, bottomLeft
    )
    val rectF = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())

    val rectPath = Path()
    rectPath.addRoundRect(rectF, radii, Path.Direction.CW)
    canvas.drawPath(rectPath, paint)

    return newBitmap
  }

  override fun key(): String = key

  override fun equals(other: Any?): Boolean {
    return this === other || (other is RoundedCornersTransform &&
      topLeft == other.topLeft &&
      topRight == other.topRight &&
      bottomLeft == other.bottomLeft &&
      bottomRight == other.bottomRight)
  }

  /**
   * Combines the radii in the same order equals compares them, so equal transforms hash alike.
   */
  override fun hashCode(): Int {
    var result = topLeft.hashCode()
    result = 31 * result + topRight.hashCode()
    result = 31 * result + bottomLeft.hashCode()
    result = 31 * result + bottomRight.hashCode()
    return result
  }
}
