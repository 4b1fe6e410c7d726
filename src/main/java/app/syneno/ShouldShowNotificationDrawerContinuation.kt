/*
 * Resumes a suspended shouldShowNotificationDrawer call. invokeSuspend stores the incoming result,
 * sets the top bit of stateBits, then calls that method again with this object as its
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.syneno

import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ShouldShowNotificationDrawerContinuation(val viewModel: SyneNoViewModel, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var cachedViewModel: SyneNoViewModel? = null
    var lastResult: Any? = null
    var stateBits: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.lastResult = result
        this.stateBits = this.stateBits or Int.MIN_VALUE
        return this.viewModel.shouldShowNotificationDrawer(this)
    }
}
