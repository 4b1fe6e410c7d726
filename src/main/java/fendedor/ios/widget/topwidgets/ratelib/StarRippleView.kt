/*
 * Draws up to two concentric, gradient-filled circles whose radii are fractions (primaryProgress,
 * secondaryProgress) of half the view width. The animator listeners in this package set those
 * fractions and call invalidate. RippleEndListener zeroes both fractions and then sets rippleDone;
 * after that, resetAnimation pauses any animator it is given.
 */
package fendedor.ios.widget.topwidgets.ratelib

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * Un view qui porte l'effet de ripple de l'étoile sur notation 5 stars
 */
class StarRippleView(context: Context, attr: AttributeSet?) : View(context, attr, 0) {


    companion object {
        private const val DEFAULT_STATE = 0
    }

    /**
     * These radii are recomputed from the progress values on every draw.
     */
    private var primaryRadius: Float? = null

    private var secondaryRadius: Float? = null

    /**
     * While either progress is null, onDraw draws nothing.
     */
    var primaryProgress: Float? = null

    var secondaryProgress: Float? = null

    private val primaryPaint = Paint()

    private val secondaryPaint = Paint()

    var rippleDone = false

    private val primaryColors = intArrayOf(Color.parseColor("#4DFFD500"), Color.parseColor("#4DFFD500"), Color.parseColor("#4DFFD500"), Color.parseColor("#4DFF6F00"))

    private val secondaryColors = intArrayOf(Color.parseColor("#1AFFD500"), Color.parseColor("#1AFFD500"), Color.parseColor("#1AFFD500"), Color.parseColor("#1AFF6F00"))

    /**
     * There are four stops, one for each of the four colours in each colour array.
     */
    private val gradientStops = floatArrayOf(0f, 0.25f, 0.5f, 0.75f)

    init {
        primaryPaint?.isAntiAlias = true
        secondaryPaint?.isAntiAlias = true

    }

    /**
     * This has no effect until RippleEndListener has set rippleDone. After that, it pauses the
     * given animator and zeroes both progress values, so the next draw skips both circles.
     */
    fun resetAnimation(animator: ValueAnimator) {
        if (rippleDone) {
            animator.pause()
            primaryProgress = DEFAULT_STATE.toFloat()
            secondaryProgress = DEFAULT_STATE.toFloat()
            invalidate()
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        if (
            primaryColors == null
            || gradientStops == null
            || primaryProgress == null
            || secondaryProgress == null
        ) return
        // When both progress values are exactly 1, the draw fills with transparent in the default
        // blend mode, so nothing visible is drawn.
        if (primaryProgress == 1f && secondaryProgress == 1f) {
            canvas.drawColor(Color.TRANSPARENT)
            return
        }
        val cx = (width / 2).toFloat()
        val cy = (height / 2).toFloat()
        // The radius is half the integer width times the progress. For example, with width 301 and
        // progress 0.67, the radius is 150 × 0.67 = 100.5.
        primaryRadius = (width / 2).toFloat() * primaryProgress!!
        secondaryRadius = (width / 2).toFloat() * secondaryProgress!!
        // The outer circle is drawn only while secondary progress is in [0.67, 1). Its gradient
        // centre is shifted up-left by a fixed multiple of the radius, and it spans twice the
        // radius.
        // A circle of no radius is skipped: RadialGradient refuses a radius of 0, which the reset
        // listeners' zeroed progress (or an unmeasured view) gives.
        if (secondaryProgress != 1f && secondaryProgress!! >= 0.67f && secondaryRadius!! > 0f && secondaryPaint != null) {
            // Math.sin takes radians, so the offset factor is sin(45 rad), about 0.851. With a
            // radius of 80, the gradient centre moves about 68 px left and up, and the gradient
            // radius is 160.
            secondaryPaint!!.shader = RadialGradient(
                (cx - Math.sin(45.0) * secondaryRadius!!).toFloat(),
                (cy - Math.sin(45.0) * secondaryRadius!!).toFloat(),
                2 * secondaryRadius!!,
                secondaryColors,
                gradientStops,
                Shader.TileMode.CLAMP
            )
            canvas.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), secondaryRadius!!, secondaryPaint!!)
        }
        // Unlike the outer circle, the inner one has no lower progress bound. Any progress that is
        // not 1 and gives a positive radius is drawn.
        if (primaryProgress != 1f && primaryRadius!! > 0f && primaryPaint != null) {
            primaryPaint!!.shader = RadialGradient(
                (cx - Math.sin(45.0) * primaryRadius!!).toFloat(),
                (cy - Math.sin(45.0) * primaryRadius!!).toFloat(),
                2 * primaryRadius!!,
                primaryColors,
                gradientStops,
                Shader.TileMode.CLAMP
            )
            canvas.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), primaryRadius!!, primaryPaint!!)
        }
    }

    /**
     * RippleEndListener calls this after zeroing the view's progress and before setting
     * rippleDone.
     */
    internal interface OnRippleFinishedListener {
        fun onFinished()
    }
}
