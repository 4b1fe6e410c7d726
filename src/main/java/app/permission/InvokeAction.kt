/*
 * Wraps a callback in a no-argument function object that calls it on each invocation.
 */
package app.permission

internal class InvokeAction(private val onClose: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClose()
    }
}
