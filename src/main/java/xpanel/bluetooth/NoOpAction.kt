/*
 * Zero-argument callback that does nothing when it is invoked.
 */
package xpanel.bluetooth

internal data object NoOpAction: () -> Unit {
    override fun invoke() {
    }
}
