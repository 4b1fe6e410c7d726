/*
 * Adapts a plain lambda into a named function object whose invoke forwards the call.
 */
package app.permission

class InvokeActionWrapper(private val action: () -> Unit) : () -> Unit {

    override fun invoke() {
        action()
    }
}
