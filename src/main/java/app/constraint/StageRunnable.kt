package app.constraint

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import fendedor.ios.widget.topwidgets.ratelib.RippleStartListener
import ratedialog.RateDialog
import ratedialog.StarPulse1Listener
import ratedialog.StarPulse2Listener
import ratedialog.StarPulse3Listener
import ratedialog.StarPulse4Listener
import ratedialog.StarPulse5Listener

/**
 * Posted by RateDialog.bindViews: starts the pulse of the five stars, each pulse starting the next,
 * then the ripple around the last star. Stops as soon as a star is chosen (RateDialog.pausePulse).
 * repeat is how many times each star swells.
 */
class StageRunnable(private val dialog: RateDialog, private val repeat: Int) : Runnable {
    override fun run() {
        if (!dialog.isShowing) return
        val animators = List(5) {
            ValueAnimator.ofFloat(1f, 1.5f, 1f).apply {
                duration = 500
                repeatCount = repeat - 1
                interpolator = AccelerateDecelerateInterpolator()
            }
        }
        animators[0].addUpdateListener(StarPulse1Listener(dialog, animators[0], animators[1]))
        animators[1].addUpdateListener(StarPulse2Listener(dialog, animators[1], animators[2]))
        animators[2].addUpdateListener(StarPulse3Listener(dialog, animators[2], animators[3]))
        animators[3].addUpdateListener(StarPulse4Listener(dialog, animators[3], animators[4]))
        animators[4].addUpdateListener(StarPulse5Listener(dialog))
        animators[4].addListener(RippleStartListener(dialog))
        animators[0].start()
    }
}
