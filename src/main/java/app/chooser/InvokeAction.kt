/*
 * Wraps a no-argument action in a class that is itself a function type, so calling it runs the
 * action.
 */
package app.chooser

class InvokeAction(
    private val action: () -> Unit,
) :
     () -> Unit {
    override fun invoke() {
        action()
    }
}
