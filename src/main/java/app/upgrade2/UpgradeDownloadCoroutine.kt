/*
 * Invoking it emits a successful download-finished event on the owner's install events.
 */
package app.upgrade2

/**
 * 升级下载协程
 */
class UpgradeDownloadCoroutine(private val owner: UpgradeCheckerManager2) {
    suspend operator fun invoke() {
        owner.installEvents.emit(UpgradeEvent.DownLoadFinished(true))
    }
}
