/*
 * Wraps a zero-length suspending delay on the injected DelayHelper as an invocable effect.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import app.lazylist.DelayHelper

class DelayedEffect(private val delayHelper: DelayHelper
) {
    suspend operator fun invoke() {
        delayHelper.delay(0)

    }
}
