/*
 * Wraps a no-argument callback so that invoking this object simply runs it.
 */
package app.widget2

class ActionWrapper(private val action: () -> Unit, flag: Boolean) : () -> Unit {
    override fun invoke() {
        action()
    }
}
