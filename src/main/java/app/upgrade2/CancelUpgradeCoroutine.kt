/*
 * Invoking it suspends to emit Dismissed on the owner's dialog events.
 */
package app.upgrade2

/**
 * 取消升级协程
 */
class CancelUpgradeCoroutine(private val owner: UpgradeCheckerManager2) {
    suspend operator fun invoke() {
        owner.dialogEvents.emit(UpgradeState.Dismissed)
    }
}
