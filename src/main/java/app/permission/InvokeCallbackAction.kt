/*
 * Wraps a no-argument callback in an action object whose invoke simply calls it.
 */
package app.permission

class InvokeCallbackAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
