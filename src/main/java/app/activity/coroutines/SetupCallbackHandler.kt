package app.activity.coroutines

import android.content.Intent
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity

class SetupCallbackHandler(
    private val kind: Int,
    private val receiver: Any?,
) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) =
        when (kind) {
            // kind 0 ignores value; the callback receives false.
            0 -> (receiver as (Boolean) -> Unit)(false)
            else -> {
                // Any other kind needs an Intent value and a SyneNoActivity receiver.
                val intent = value as Intent
                (receiver as SyneNoActivity).startActivity(intent)
            }
        }
}
