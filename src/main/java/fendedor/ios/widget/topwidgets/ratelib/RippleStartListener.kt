/*
 * When the animation it listens to ends, this listener builds four 500 ms decelerating animators
 * for the dialog's StarRippleView and starts only the primary pair. The secondary pair is handed
 * to RippleResetListener, which fires when the primary end animator finishes. RippleEndListener,
 * attached to the secondary start animator, finally calls HideOnFinishCallback. The dialog's pulse
 * views are hidden either way, even when there is no ripple view.
 */
package fendedor.ios.widget.topwidgets.ratelib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Handler
import android.view.View
import android.view.animation.DecelerateInterpolator
import ratedialog.OuterRadiusUpdater
import ratedialog.RateDialog
import ratedialog.RippleAlphaListener
import ratedialog.RippleProgressListener
import ratedialog.RippleSizeListener
import ratedialog.ViewHideRunnable

internal class RippleStartListener(private val holder: RateDialog) : AnimatorListenerAdapter() {

    /**
     * This is the last step of the ripple chain. It removes the ripple view from layout and sets
     * the dialog's pulsing flag.
     */
    internal class HideOnFinishCallback(private val dialog: RateDialog) : StarRippleView
    .OnRippleFinishedListener {
        override fun onFinished() {
            dialog.rippleView?.visibility = View.GONE
            dialog.pulsing = true
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        val rippleView = holder.rippleView
        if (rippleView != null) {
            // Despite its name, this is the finish callback that is passed to RippleEndListener
            // below.
            val outerRadiusUpdater = HideOnFinishCallback(holder)
            val primaryStartAnimator = ValueAnimator.ofFloat(0.45f, 0.67f)
            val primaryEndAnimator = ValueAnimator.ofFloat(0.3f, 1f)
            val secondaryStartAnimator = ValueAnimator.ofFloat(0.45f, 0.67f)
            val secondaryEndAnimator = ValueAnimator.ofFloat(0.67f, 1f)
            primaryStartAnimator.duration = 500
            primaryStartAnimator.interpolator = DecelerateInterpolator()
            primaryEndAnimator.duration = 500
            primaryEndAnimator.interpolator = DecelerateInterpolator()
            secondaryStartAnimator.duration = 500
            secondaryStartAnimator.interpolator = DecelerateInterpolator()
            secondaryEndAnimator.duration = 500
            secondaryEndAnimator.interpolator = DecelerateInterpolator()
            primaryStartAnimator.addUpdateListener(RippleSizeListener(rippleView))
            primaryEndAnimator.addUpdateListener(RippleAlphaListener(rippleView))
            secondaryStartAnimator.addUpdateListener(RippleProgressListener(rippleView))
            secondaryEndAnimator.addUpdateListener(OuterRadiusUpdater(rippleView))
            // Only the primary end animator, which runs from 0.3 to 1, carries the reset listener.
            // The secondary animators are therefore touched only through that listener.
            primaryEndAnimator.addListener(RippleResetListener(
                    rippleView,
                    secondaryStartAnimator,
                    secondaryEndAnimator))
            secondaryStartAnimator.addListener(RippleEndListener(rippleView, outerRadiusUpdater))

            // Both primary animators start together and share the same duration, so they finish at
            // about the same time.
            primaryStartAnimator.start()
            primaryEndAnimator.start()
        }
        for (view in holder.pulseViews) {
            if (view == holder.pulseView5) {
                // the fifth pulse view is handed to ViewHideRunnable after a delay
                Handler().postDelayed(ViewHideRunnable(view), 500)

            } else {
                // Every pulse view except the fifth is hidden at once and keeps its layout space.
                view.visibility = View.INVISIBLE
            }
        }
    }

}
