package iconsetup

import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity
import kotlin.coroutines.Continuation

/** Each ad status of the setup screen fills its ad slot (the updater does so once). */
class AdStatusAction(
    private val activity: CustomIconSetupActivity,
    private val updateAdContent: () -> Unit,
    private val continuation: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(status: Any?) {
        updateAdContent()
    }
}
