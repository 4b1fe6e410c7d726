/*
 * Wraps a no-argument callback so invoking this object runs it.
 */
package app.settings.ui

class InvokeCallbackAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback() // invoke the callback
    }
}
