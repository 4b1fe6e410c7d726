/*
 * Invoking it suspends to emit Idle on the owner's dialog events.
 */
package app.upgrade2

/**
 * 升级点击协程
 */
class UpdateClickCoroutine(private val owner: UpgradeCheckerManager2) {
    suspend operator fun invoke() {
        owner.dialogEvents.emit(UpgradeState.Idle)
    }
}
