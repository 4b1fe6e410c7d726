/*
 * Writes each Float frame into the ripple's primaryProgress, the same field RippleProgressListener
 * drives, then redraws the ripple and calls resetAnimation.
 */
package ratedialog

import android.animation.ValueAnimator

import fendedor.ios.widget.topwidgets.ratelib.StarRippleView

class RippleSizeListener(private val rippleView: StarRippleView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        rippleView.primaryProgress = animation.animatedValue as Float
        rippleView.invalidate()
        rippleView.resetAnimation(animation)
    }
}
