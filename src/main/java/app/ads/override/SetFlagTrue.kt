package app.ads.override

import kotlin.jvm.internal.Lambda
import Q.l0_2

/**
 * Each call writes true to flag.value; this class never writes false.
 */
class SetFlagTrue(val flag: l0_2<Boolean>) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        flag.value = true
    }
}
