package ratedialog

import android.animation.ValueAnimator
import android.view.View

/**
 * Pulse view 1 scales with this animator, and each frame may start thirdAnimator, the next step in
 * the star pulse chain.
 */
class StarPulse1Listener(private val dialog: RateDialog,
                         private val secondAnimator: ValueAnimator,
                         private val thirdAnimator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The view is made visible on its first frame because setStage and pausePulse leave every
        // pulse view INVISIBLE.
        if (dialog.pulseView1?.visibility != View.VISIBLE) {
            dialog.pulseView1?.visibility = View.VISIBLE
        }
        val value = animation.animatedValue as Float
        dialog.pulseView1?.scaleX = value
        dialog.pulseView1?.scaleY = value
        // Hands the pulse on to the next star once this one is large enough or has run long enough
        if (value > 1.35f || (secondAnimator.currentPlayTime > 350 && !thirdAnimator.isStarted)) {
            thirdAnimator.start()
        }
        dialog.pausePulse(animation)
    }
}
