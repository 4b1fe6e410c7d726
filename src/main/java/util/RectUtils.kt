package util

import android.graphics.RectF
import kotlin.math.sqrt

/** Point arrays of rectangle corners, as the crop code maps them through matrices. */
object RectUtils {
    /** The four corners of [r] clockwise from top-left, as x,y pairs (eight values). */
    fun toPoints(r: RectF): FloatArray =
        floatArrayOf(r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom)

    /** The lengths of the two sides of the quad given by four corners: [top side, right side]. */
    fun sizeOf(corners: FloatArray): FloatArray = floatArrayOf(
        sqrt((corners[0] - corners[2]) * (corners[0] - corners[2]) + (corners[1] - corners[3]) * (corners[1] - corners[3])),
        sqrt((corners[2] - corners[4]) * (corners[2] - corners[4]) + (corners[3] - corners[5]) * (corners[3] - corners[5])),
    )

    /** The axis-aligned bounds of the points (x,y pairs), rounded to a tenth of a pixel. */
    fun boundsOf(points: FloatArray): RectF {
        val r = RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
        var i = 1
        while (i < points.size) {
            val x = Math.round(points[i - 1] * 10) / 10f
            val y = Math.round(points[i] * 10) / 10f
            if (x < r.left) r.left = x
            if (x > r.right) r.right = x
            if (y < r.top) r.top = y
            if (y > r.bottom) r.bottom = y
            i += 2
        }
        r.sort()
        return r
    }
}
