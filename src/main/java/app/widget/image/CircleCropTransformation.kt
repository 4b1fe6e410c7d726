package app.widget.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import coil.size.Size
import coil.transform.Transformation

class CircleCropTransformation(
    private val hasBorder: Boolean, private val borderWidth: Int
) : Transformation {

    /**
     * Includes the border settings, so differently bordered results are cached apart.
     */
    override val cacheKey: String = "${javaClass.name}-$hasBorder-$borderWidth"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val shortestSide = Math.min(input.width, input.height)
        // Grows by borderWidth on each side, e.g. 100x80 with border 4 gives 88x88.
        val newWidth = shortestSide + borderWidth * 2
        val newHeight = shortestSide + borderWidth * 2
        // Throws if the input reports no config.
        val output = Bitmap.createBitmap(newWidth, newHeight, input.config!!)
        val newCenter = newWidth / 2.0f
        val canvas = Canvas(output)

        //绘制圆
        canvas.drawCircle(newCenter, newCenter, shortestSide / 2.0f, paint)

        // Source in the destination. The destination is clipped to the intersection with the source.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        //绘制原始图像
        canvas.drawBitmap(
            input,
            newCenter - input.width / 2.0f,
            newCenter - input.height / 2.0f,
            paint
        )

        //绘制边框
        if (hasBorder) {
            // Cleared so the border draws over existing pixels instead of being masked by them.
            paint.xfermode = null
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = borderWidth.toFloat()
            paint.color = Color.WHITE
            paint.isAntiAlias = true
            // Radius is inset by half the stroke, so the whole stroke stays inside: at 88 wide and stroke 4,
            // it covers 40–44.
            canvas.drawCircle(newCenter, newCenter, newCenter - borderWidth / 2.0f, paint)
        }
        return output
    }

    override fun equals(other: Any?): Boolean {
        return other is CircleCropTransformation
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
