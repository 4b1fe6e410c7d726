/*
 * Another stateless () -> Unit singleton that does nothing when invoked.
 */
package app.permission

internal object UnitAction : (() -> Unit) {
    override fun invoke() {
    }
}
