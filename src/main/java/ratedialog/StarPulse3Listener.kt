/*
 * Scales pulse star three to each Float frame, showing it on the first frame. It starts
 * secondAnimator when the scale passes 1.35, or when firstAnimator has played over 350 ms and
 * secondAnimator has not started. Once a rating is set, pausePulse pauses it.
 */
package ratedialog

import android.animation.ValueAnimator
import android.view.View

class StarPulse3Listener(private val dialog: RateDialog,
                         private val firstAnimator: ValueAnimator,
                         private val secondAnimator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (dialog.pulseView3?.visibility != View.VISIBLE) {
            dialog.pulseView3?.visibility = View.VISIBLE
        }
        val value = animation.animatedValue as Float
        dialog.pulseView3?.scaleX = value
        dialog.pulseView3?.scaleY = value

        if (value > 1.35f || (firstAnimator.currentPlayTime > 350 && !secondAnimator.isStarted)) {
            secondAnimator.start()
        }
        dialog.pausePulse(animation)
    }
}
