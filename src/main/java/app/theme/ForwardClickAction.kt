/*
 * Wraps a function as a zero-argument Lambda that calls it on each invoke.
 */
package app.theme

import kotlin.jvm.internal.Lambda

class ForwardClickAction(private val map: () -> Unit) : Lambda<Unit>(0), () -> Unit {
    public override fun invoke() {
        map.invoke()
    }
}
