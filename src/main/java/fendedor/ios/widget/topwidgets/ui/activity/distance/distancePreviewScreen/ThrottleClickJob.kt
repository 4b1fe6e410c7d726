/*
 * Suspends the calling coroutine for the given delay, then reports true to the callback.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import kotlinx.coroutines.delay

suspend fun throttleClickJob(delayMillis: Long, onComplete: (Boolean) -> Unit) {
    delay(delayMillis)
    onComplete(true)
}
