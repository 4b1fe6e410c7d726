/*
 * Copies each Float frame of a ValueAnimator into the ripple's primaryProgress, redraws the ripple
 * and hands the animator to resetAnimation.
 */
package ratedialog

import android.animation.ValueAnimator

import fendedor.ios.widget.topwidgets.ratelib.StarRippleView

class RippleProgressListener(private val rippleView: StarRippleView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        rippleView.primaryProgress = animation.animatedValue as Float
        rippleView.invalidate()
        rippleView.resetAnimation(animation)
    }
}
