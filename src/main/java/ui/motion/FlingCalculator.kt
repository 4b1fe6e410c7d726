/*
 * Computes fling distance and duration from a starting velocity, scaled by friction and screen
 * density.
 */
package ui.motion

import T0.d_2
import kotlin.math.abs

class FlingCalculator(val friction: Float, val density: d_2) {
    // Gravity in inches/s², converted to pixels via density and the 160 dpi baseline, times 0.84.
    val physicalCoefficient = (density.getDensity() * 386.0878f
            * 160.0f * 0.84f)


    data class FlingInfo(
        val initialVelocity: Float,
        val distance: Float,
        val duration: Long
    )


    /**
     * Log of 0.35 times speed over friction times physicalCoefficient; the sign is dropped, and
     * zero speed gives negative infinity.
     */
    fun logDeceleration(inputVelocity: Float): Double {
        return Math.log(
            (abs(inputVelocity) * 0.35f).toDouble() / (friction * physicalCoefficient)
        )
    }

    /**
     * Distance scales by exp(rate/(rate-1)·l); duration in milliseconds is 1000·exp(l/(rate-1)).
     */
    fun flingInfo(inputVelocity: Float): FlingInfo {
        val l = logDeceleration(inputVelocity)
        val decelMinusOne = decelerationRate - 1.0
        return FlingInfo(
            inputVelocity,
            (friction * physicalCoefficient * Math.exp(decelerationRate / decelMinusOne * l)).toFloat(),
            (1000.0 * Math.exp(l / decelMinusOne)).toLong()
        )
    }

}
