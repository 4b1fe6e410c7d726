/*
 * A semantics block that hands its receiver, together with the scope it was built with, to
 * Z0.B_2.a.
 */
package app.theme

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

class SemanticsSetterLambda(val state: Z0.z_2) :
    Lambda<Unit>(1),
    (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(param: SemanticsPropertyReceiver) {
        val coord = param
        Z0.B_2.a(coord, state)
    }
}
