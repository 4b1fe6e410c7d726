package iconsetup

import app.widget.domain.UpdateResult
import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity
import kotlin.coroutines.Continuation

/** A pin that failed before the permission was known is done again through [install]. */
class PermissionGrantedAction(
    private val activity: CustomIconSetupActivity,
    private val install: () -> Unit,
    private val continuation: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        if (result is UpdateResult.Failure) install()
    }
}
