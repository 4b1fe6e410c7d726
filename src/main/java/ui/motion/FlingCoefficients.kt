/*
 * Builds, once at class load, a 101-entry table of distance fraction against time fraction for the
 * fling spline, and reads it by linear interpolation. For each time x from 0 to 0.99 the init
 * block bisects a cubic parameter until the curve's time matches x, then stores the position at
 * that parameter; the last entry is fixed at 1. resultFor turns a time fraction into a distance
 * fraction and the local slope.
 */
package ui.motion

import kotlin.math.abs

/**
 * Precomputed spline curve used by [SplineFlingDecay].
 */
object FlingCoefficients {

    data class FlingResult(
        val distanceCoefficient: Float,
        val velocityCoefficient: Float
    )


    private const val NB_SAMPLES = 100

    /**
     * Entry i holds the distance fraction reached at time i/100.
     */
    val splineTable = FloatArray(NB_SAMPLES + 1)

    init {
        val ySamples = FloatArray(NB_SAMPLES + 1)
        var start = 0F
        var timeStart = 0F
        for (i in 0 until NB_SAMPLES) {
            val x: Float = i.toFloat() / NB_SAMPLES
            var end = 1F
            var t = 0F
            var coef = 0F
            var tCoef = 0F
            var tCube = 0F
            // Find the best t value for the closest x
            while (true) {
                // Bisects t in [start, 1] until the time cubic is within 1e-5 of x; start is not
                // reset between samples, since x only grows.
                t = start + (end - start) / 2
                coef = 1 - t
                tCoef = t * 3.0f * coef
                tCube = t * t * t
                val tempTime = (t * 0.35f + coef * 0.175f) * tCoef + tCube
                if (abs(tempTime - x) < 1e-5) {
                    break
                }
                if (tempTime > x) {
                    end = t
                } else {
                    start = t
                }
            }
            // Position cubic evaluated at the t just found.
            splineTable[i] = (coef * 0.5f + t) * tCoef + tCube

            var timeEnd = 1F
            var u = 0F
            var uInv = 0F
            var uCoef = 0F
            var uCube = 0F
            while (true) {
                u = timeStart + (timeEnd - timeStart) / 2
                uInv = 1 - u
                uCoef = u * 3.0f * uInv
                uCube = u * u * u
                val tempPos = (uInv * 0.5f + u) * uCoef + uCube
                if (abs(tempPos - x) < 1e-5) {
                    break
                }
                if (tempPos > x) {
                    timeEnd = u
                } else {
                    timeStart = u
                }
            }
            ySamples[i] = (u * 0.35f + uInv * 0.175f) * uCoef + uCube
        }

        // The loop stops at x = 0.99, so both end entries are set to exactly 1.
        ySamples[NB_SAMPLES] = 1F
        splineTable[NB_SAMPLES] = 1F
    }

    /**
     * Example: fraction 0.253 gives index 25, velocity (table[26] − table[25]) / 0.01 and distance
     * table[25] + 0.003 × velocity. A fraction of 1 or more returns distance 1 and velocity 0; a
     * fraction at or below −0.01 gives a negative index, and the array read throws.
     */
    fun resultFor(fraction: Float): FlingResult {
        val splineIndex = (NB_SAMPLES * fraction).toInt()
        var distanceCoef = 1F
        var velocityCoef = 0F
        if (splineIndex < NB_SAMPLES) {
            val t_min: Float = splineIndex.toFloat() / NB_SAMPLES
            val t_max: Float = (splineIndex + 1).toFloat() / NB_SAMPLES
            val d_min: Float = splineTable[splineIndex]
            val d_max: Float = splineTable[splineIndex + 1]
            velocityCoef = (d_max - d_min) / (t_max - t_min)
            distanceCoef = d_min + (fraction - t_min) * velocityCoef
        }
        return FlingResult(distanceCoef, velocityCoef)
    }
}
