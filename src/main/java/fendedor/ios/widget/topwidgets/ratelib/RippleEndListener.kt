/*
 * When its animator ends, this listener zeroes both progress values, redraws the view and notifies
 * the callback. Only then does it set rippleDone, so later resetAnimation calls will pause their
 * animators.
 */
package fendedor.ios.widget.topwidgets.ratelib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class RippleEndListener(private val rippleView: StarRippleView,
                                 private val callback: StarRippleView.OnRippleFinishedListener) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        rippleView.primaryProgress = 0f
        rippleView.secondaryProgress = 0f
        rippleView.invalidate()
        callback.onFinished()
        rippleView.rippleDone = true
    }
}
