/*
 * Adapts a stored callback to a no-argument function that simply runs it each time it is invoked.
 */
package app.permission

import kotlin.jvm.internal.Lambda

class InvokeUnitAction(private val onClick: () -> Unit) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
