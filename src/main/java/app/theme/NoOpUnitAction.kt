/*
 * Shared do-nothing callback, the default for parameterless actions such as back.
 */
package app.theme

object NoOpUnitAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
