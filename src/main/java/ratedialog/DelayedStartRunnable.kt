package ratedialog

import android.animation.ValueAnimator

/** Starts the second ripple pair after the first one has ended. */
class DelayedStartRunnable(
    private val firstAnimator: ValueAnimator,
    private val secondAnimator: ValueAnimator,
) : Runnable {
    override fun run() {
        firstAnimator.start()
        secondAnimator.start()
    }
}
