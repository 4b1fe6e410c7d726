/*
 * Calls onPrimary on the host's callbacks listener and does nothing when none is set.
 */
package app.permission

class InvokePrimaryAction(private val owner: DialogHostViewModel) : () -> Unit {
    override fun invoke() {
        owner.callbacks?.onPrimary()
    }
}
