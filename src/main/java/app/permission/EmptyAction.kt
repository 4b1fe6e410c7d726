/*
 * A shared stateless () -> Unit that does nothing when invoked.
 */
package app.permission

internal object EmptyAction : (() -> Unit) {
    override fun invoke() {
    }
}
