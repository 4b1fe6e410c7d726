package ui.motion

import T0.d_2
import kotlin.math.exp
import x.G_2

/**
 * Decay animation spec that follows the spline fling curve from [FlingCoefficients].
 */
class SplineFlingDecay(density: d_2) : G_2 {
    /**
     * [FlingCalculator] has all the physics formulas to calculate fling distance, velocity,
     * spline information etc. based on a starting position and velocity
     */
    private val calculator = FlingCalculator(scrollFriction, density)

    /**
     * Calculates the position based on the given parameters.
     *
     * @param initialValue Initial position of the animation
     * @param initialVelocity Initial velocity at the beginning of the decay curve
     * @param playTimeNanos The time in nanoseconds between the time the decay started until now
     */
    override fun a(initialValue: Float, initialVelocity: Float, playTimeNanos: Long): Float {
        // Integer division drops sub-millisecond time, so the first millisecond reads as 0.
        val playTimeMillis = playTimeNanos / 1000000L
        val flingInfo = calculator.flingInfo(initialVelocity)
        // A zero duration reads the curve at 1, which places the value at the full fling distance.
        val splineReadTime = if (flingInfo.duration > 0) {
            playTimeMillis.toFloat() / flingInfo.duration
        } else 1F
        val flingPosition = FlingCoefficients.resultFor(splineReadTime)

        // The distance comes from |velocity|, so the sign is applied here. For initialValue 100,
        // distance 500, coefficient 0.5 and negative velocity, the result is 100 - 250 = -150.
        return initialValue + (Math.signum(flingInfo.initialVelocity) *
                flingInfo.distance * flingPosition.distanceCoefficient)
    }

    /**
     * Calculates the duration of the animation based on the starting velocity
     *
     * @param initialVelocity Initial velocity at the beginning of the decay curve
     */
    override fun b(initialVelocity: Float): Long {
        val l = calculator.logDeceleration(initialVelocity)
        val decelMinusOne = decelerationRate - 1.0
        // Milliseconds are truncated to Long before scaling to nanoseconds, so the duration is
        // always a whole number of milliseconds. This matches flingInfo's duration.
        return (1000.0 * exp(l / decelMinusOne)).toLong() * 1000000L
    }

    /**
     * Calculates the target value at the end of the decay based on the given parameters.
     *
     * @param initialValue Initial position of the animation
     * @param initialVelocity Initial velocity at the beginning of the decay curve
     */
    override fun c(initialValue: Float, initialVelocity: Float): Float {
        val decelMinusOne = decelerationRate - 1.0
        val whole1 = calculator.logDeceleration(initialVelocity)
        // This is the same formula as flingInfo's distance, so the target equals the position at
        // the end of the curve.
        val whole2 = decelerationRate / decelMinusOne * whole1
        val target = calculator.friction * calculator.physicalCoefficient * Math.exp(whole2)
        return initialValue + Math.signum(initialVelocity) * target.toFloat()
    }

    /**
     * Calculates the velocity based on the given parameters at [playTimeNanos].
     *
     * @param playTimeNanos The time in nanoseconds between the time the decay started until now
     * @param initialVelocity Initial velocity at the beginning of the decay curve
     */
    override fun d(playTimeNanos: Long, initialVelocity: Float): Float {
        val playTimeMillis = playTimeNanos / 1000000L
        val flingInfo = calculator.flingInfo(initialVelocity)
        val splineReadTime = if (flingInfo.duration > 0) {
            playTimeMillis.toFloat() / flingInfo.duration
        } else 1F
        val position = FlingCoefficients.resultFor(splineReadTime)
        // Past the end of the curve, velocityCoefficient is 0, so the velocity is 0.
        val totalDistance = flingInfo.distance * position.velocityCoefficient
        // distance * coefficient / duration gives pixels per millisecond, and * 1000 converts to
        // per second. For example, 1000 * 2 / 500 * 1000 = 4000.
        val velocity: Float = if (flingInfo.duration > 0) {
            Math.signum(initialVelocity) * totalDistance / flingInfo.duration * 1000.0f
        } else 0f
        return velocity
    }
}
