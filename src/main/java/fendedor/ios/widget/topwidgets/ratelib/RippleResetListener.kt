/*
 * When its animator ends, this listener zeroes both progress values so that onDraw skips both
 * circles, which have zero radius. It then posts a DelayedStartRunnable built from the two
 * animators it was given, to run after 300 ms through the view's message queue.
 */
package fendedor.ios.widget.topwidgets.ratelib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import ratedialog.DelayedStartRunnable

internal class RippleResetListener(private val rippleView: StarRippleView,
                                   private val firstAnimator: ValueAnimator,
                                   private val secondAnimator: ValueAnimator) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        rippleView.primaryProgress = 0f
        rippleView.secondaryProgress = 0f
        rippleView.invalidate()
        rippleView.postDelayed(DelayedStartRunnable(firstAnimator, secondAnimator), 300)
    }
}
