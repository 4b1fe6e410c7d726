/*
 * Scales pulse star five to each Float frame and shows it on the first frame. It starts no other
 * animator, and once a rating is set, pausePulse pauses it.
 */
package ratedialog

import android.animation.ValueAnimator
import android.view.View

class StarPulse5Listener(private val dialog: RateDialog) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (dialog.pulseView5?.visibility != View.VISIBLE) {
            dialog.pulseView5?.visibility = View.VISIBLE
        }
        val value = animation.animatedValue as Float
        dialog.pulseView5?.scaleX = value
        dialog.pulseView5?.scaleY = value
        dialog.pausePulse(animation)
    }
}
