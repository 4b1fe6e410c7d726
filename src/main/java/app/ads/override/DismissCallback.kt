/*
 * Zero-argument lambda object that runs the wrapped action on every invoke.
 */
package app.ads.override

import kotlin.jvm.internal.Lambda

class DismissCallback(val action: () -> Unit) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        action()
    }
}
