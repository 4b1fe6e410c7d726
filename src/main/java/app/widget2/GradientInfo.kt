package app.widget2

import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Shader
import android.util.Size
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Holds the information required to create a [android.graphics.LinearGradient].
 *
 * @param cssAngle the angle at which the gradient is drawn, in degrees, measured clockwise from
 * the top
 * @param colors a list of color stops for the gradient, see
 * [android.graphics.LinearGradient.LinearGradient]
 */
internal data class GradientInfo(
    /** The angle at which the gradient is drawn, in degrees, measured clockwise from the top. */
    val cssAngle: Float,
    /** A list of color stops for the gradient. */
    val colors: IntArray,
    /**
     * A list of values of [0, 1] that denote the relative position of each color in [colors].
     */
    val stops: FloatArray,
    ) {
    /**
     * Creates a gradient paint for an area of the given size.
     * @param size the size of the area to fill.
     * @return a gradient paint with the appropriate orientation.
     */
    fun createPaint(size: Size): Paint {
        // CSS angles start at the top (0 deg) and go clockwise, while the math below starts at the
        // right and goes counterclockwise, so the angle is subtracted from 90.
        val degrees = (90 - cssAngle).rem(360f).let {
            (it + 360) % 360
        }
        // degrees lies in [0, 360): rem keeps the sign, so cssAngle 180 gives -90, shifted to 270.
        val angle = Math.toRadians(degrees.toDouble()).toFloat()
        val diagonal =
            sqrt(size.width.toDouble().pow(2).toFloat() + size.height.toDouble().pow(2).toFloat())
        // A 0x0 size makes diagonal 0 and this NaN, and both points then truncate to (0, 0).
        val diagonalAngle = acos(size.width / diagonal)     // This angle is in range 0 <> PI
        // Distance between the two points is the diagonal multiplied by cosine of the angle
        val midPoint = kotlin.math.abs(
            cos(
                if ((degrees > 90f && degrees < 180f) || (degrees > 270f && degrees < 360f)) PI.toFloat() - angle - diagonalAngle
                else angle - diagonalAngle
            ) * diagonal
        ) / 2
        // midPoint is half the box's extent along the angle, w·|cos| + h·|sin|. Between 90–180 and
        // 270–360 the other diagonal gives that sum, hence PI - angle. Example: 100x100, cssAngle
        // 90 gives degrees 0, diagonal ≈141.4, midPoint 50, so start (0, 50), end (100, 50).
        val midPointX = cos(angle) * midPoint
        val midPointY = midPoint * sin(angle)

        // Point holds ints, so coordinates are truncated before being handed over as floats.
        val startPoint = Point(
            (size.width / 2f - midPointX).toInt(),    // Start X
            (size.height / 2f + midPointY).toInt()    // Start Y
        )
        // Y is subtracted because canvas y grows downward; cssAngle 0 puts the end point at the
        // top edge.
        val endPoint = Point(
            (size.width / 2f + midPointX).toInt(),    // End X
            (size.height / 2f - midPointY).toInt()    // End Y
        )

        return Paint().apply {
            // LinearGradient throws if colors and stops differ in length.
            shader = LinearGradient(
                startPoint.x.toFloat(),
                startPoint.y.toFloat(),
                endPoint.x.toFloat(),
                endPoint.y.toFloat(),
                colors,
                stops,
                Shader.TileMode.CLAMP,
            )
        }
    }

    /**
     * Arrays are compared by content; the generated data class equality would compare references.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GradientInfo

        if (cssAngle != other.cssAngle) return false
        if (!colors.contentEquals(other.colors)) return false
        if (!stops.contentEquals(other.stops)) return false

        return true
    }

    /**
     * Uses content hashes so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = cssAngle.hashCode()
        result = 31 * result + colors.contentHashCode()
        result = 31 * result + stops.contentHashCode()
        return result
    }
}
