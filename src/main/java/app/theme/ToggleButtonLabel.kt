/*
 * Shows a text label in a button scope, choosing R.string.toggle_on when isOn is true and
 * R.string.toggle_off otherwise.
 */
package app.theme

import fendedor.ios.widget.topwidgets.R
import kotlin.jvm.internal.Lambda

class ToggleButtonLabel(private val isOn: Boolean) : Lambda<Unit>(3), (C.H0_2, Q.k_2, Int) -> Unit {
    override operator fun invoke(buttonScope: C.H0_2, composer: Q.k_2, changed: Int) {
        // With changed = 16 the masked value is 16, so this branch then depends only on
        // composer.r().
        if ((changed and 0x51) == 16 && composer.r()) {
            composer.w()
        } else {
            M.G3_2.b(C0.d_2.a(if (isOn) R.string.toggle_on else R.string.toggle_off, composer), null, 0L, M.u1_2.e(14), null, K0.A_2.A, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030)
        }
    }
}
