/*
 * The suppression lets this class extend the internal ContinuationImpl, so it can act as the
 * suspended frame for MapActivity.showAvatarState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.map

import fendedor.ios.widget.topwidgets.ui.activity.map.MapActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resuming stores the result and re-enters showAvatarState with this continuation.
class ShowAvatarStateContinuation(
    private val mapActivity: MapActivity,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var label = 0
    var activity: MapActivity? = null
    var state: Any? = null
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit keeps the lower bits, so label 2 becomes Int.MIN_VALUE + 2.
        label = label or Int.MIN_VALUE
        return MapActivity.showAvatarState(mapActivity, null, null, this)
    }
}
