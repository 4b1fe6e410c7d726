/*
 * Invoking it suspends to emit Checking on the owner's dialog events.
 */
package app.upgrade2

class DismissCoroutine(private val owner: UpgradeCheckerManager2) {
    suspend operator fun invoke() {
        owner.dialogEvents.emit(UpgradeState.Checking)
    }
}
