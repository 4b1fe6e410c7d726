/*
 * Invoking it emits the window-close event on the owner's install events.
 */
package app.upgrade2

class UpgradeWindowCloseCoroutine(private val owner: UpgradeCheckerManager2) {
    suspend operator fun invoke() {
        owner.installEvents.emit(UpgradeEvent.OnUpgradeWindowClose)
    }
}
