/*
 * Dismisses the host sheet first, then calls the listener's onTertiary, if a listener is set.
 */
package app.permission

class DismissAndCloseAction2(private val owner: DialogHostViewModel) : () -> Unit {
    override fun invoke() {
        owner.dismissSafely()
        owner.callbacks?.onTertiary()
    }
}
