/*
 * One-argument lambda that passes its argument and the captured focusRequester to Z0.B_2.a.
 */
package app.permission

import kotlin.jvm.internal.Lambda

internal class FocusRequesterSemantics(
    private val focusRequester: Z0.z_2
) : Lambda<Unit>(1), (D0.A_2) -> Unit {
    override fun invoke(value: D0.A_2) {
        Z0.B_2.a(value, focusRequester)
    }
}
