/*
 * Zero-argument lambda that sets the held Boolean state to true on each invoke.
 */
package app.ads.override

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

class SetFlagTrue(val flag: MutableState<Boolean>) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        flag.value = true
    }
}
