/*
 * Scales pulse star four to each Float frame, showing it on the first frame. It starts
 * thirdAnimator when the scale passes 1.35, or when secondAnimator has played over 350 ms and
 * thirdAnimator has not started. Once a rating is set, pausePulse pauses it.
 */
package ratedialog

import android.animation.ValueAnimator
import android.view.View

class StarPulse4Listener(private val dialog: RateDialog,
                         private val secondAnimator: ValueAnimator,
                         private val thirdAnimator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (dialog.pulseView4?.visibility != View.VISIBLE) {
            dialog.pulseView4?.visibility = View.VISIBLE
        }
        val value = animation.animatedValue as Float
        dialog.pulseView4?.scaleX = value
        dialog.pulseView4?.scaleY = value

        if (value > 1.35f || (secondAnimator.currentPlayTime > 350 && !thirdAnimator.isStarted)) {
            thirdAnimator.start()
        }
        dialog.pausePulse(animation)
    }
}
