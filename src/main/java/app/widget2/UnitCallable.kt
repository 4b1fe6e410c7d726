/*
 * Wraps a no-argument callback in a function object that forwards each call.
 */
package app.widget2

internal class UnitCallable(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
