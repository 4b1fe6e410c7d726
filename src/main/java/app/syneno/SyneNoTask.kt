/*
 * Runs one of two actions chosen by an integer kind fixed at construction. Kind 0 launches a
 * coroutine on the activity's lifecycle scope that publishes a Pending state with the payload flag
 * and then finishes the activity. Any other kind calls d() on the payload.
 */
package app.syneno

import androidx.lifecycle.lifecycleScope
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity
import app.eventbus.UiState
import kotlinx.coroutines.launch

class SyneNoTask(
    payload: Any,
    kind: Int,
) : () -> Unit {
    private val kind: Int
    private val payload: Any

    override fun invoke() {
        // Kind 0 needs a SyneNoActivity payload; any other kind needs an e.I_2. A mismatched
        // payload throws ClassCastException.
        when (kind) {
            0 -> {
                val ctx: SyneNoActivity = payload as SyneNoActivity
                ctx.lifecycleScope.launch {
                    ctx.eventBus.value.publish( UiState.Pending(ctx.payloadFlag.value), )
                    ctx.finish()
                }
            }

            else -> {
                val dismissible: e.I_2 = payload as e.I_2
                dismissible.d()
            }
        }
    }

    init {
        this.kind = kind
        this.payload = payload
    }
}
