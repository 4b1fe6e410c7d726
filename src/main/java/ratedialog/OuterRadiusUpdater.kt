/*
 * Each animation frame's value becomes the ripple view's secondary progress, and the view is then
 * redrawn.
 */
package ratedialog

import android.animation.ValueAnimator
import fendedor.ios.widget.topwidgets.ratelib.StarRippleView

/** Drives the outer ring of the star ripple. */
class OuterRadiusUpdater(private val rippleView: StarRippleView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires a float animator, such as one made with ofFloat.
        rippleView.secondaryProgress = animation.animatedValue as Float
        rippleView.invalidate()
        rippleView.resetAnimation(animation)
    }
}
