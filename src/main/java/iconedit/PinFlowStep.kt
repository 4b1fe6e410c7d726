package iconedit

import app.widget.domain.UpdateResult
import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconEditActivity
import kotlin.coroutines.Continuation

/** A pin that failed before the permission was known is done again through [pinAction]. */
class PinFlowStep(
    private val activity: CustomIconEditActivity,
    private val pinAction: () -> Unit,
    private val continuation: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        if (result is UpdateResult.Failure) pinAction()
    }
}
