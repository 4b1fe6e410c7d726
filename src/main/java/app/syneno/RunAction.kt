/*
 * Class-based zero-argument function that simply runs action on each invoke.
 */
package app.syneno

class RunAction(val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
