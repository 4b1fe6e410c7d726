package upgrade

import android.app.Activity
import callback.UpgradeCallback as ResultCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Stand-in for the in-house upgrade library (see stubs/upgrade): the base of the app's upgrade
 * checkers. check counts the check in the UpgradeRecord and runs the subclass's own onCheck (the
 * app reads its update file there and decides); updater asks the in-app update service, which this
 * build lacks (UpgradeStateHolder.check), so its callback hears a failed fetch.
 */
abstract class UpgradeCheckerBase {
    private val holder by lazy { createStateHolder() }

    open fun createStateHolder(): UpgradeStateHolder = UpgradeStateHolder()

    open val stateHolder: UpgradeStateHolder get() = holder

    val updateState: UpgradeStateHolder get() = stateHolder

    val updateStatus: UpdateStatus get() = stateHolder.status

    open fun attachActivity(activity: Activity) = onAttach(activity)

    open fun onAttach(activity: Activity) {}

    /** The subclass's check; the base knows no update source. */
    protected open suspend fun onCheck(activity: Activity) {}

    fun check(activity: Activity, scope: CoroutineScope) {
        val record = UpgradeRecord.getInstance(activity)
        record.checkCount = record.checkCount + 1
        scope.launch { onCheck(activity) }
    }

    /** A mandatory update is installed at once; any other one in the background. */
    fun updateOptions(): UpdateOptions = UpdateOptions(flexible = !updateStatus.isMandatory)

    fun updater(): InAppUpdater = InAppUpdater(this)

    class UpdateOptions(val flexible: Boolean)

    class InAppUpdater(private val checker: UpgradeCheckerBase) {
        fun checkForUpdate(activity: Activity, callback: ResultCallback) {
            val record = UpgradeRecord.getInstance(activity)
            record.checkCount = record.checkCount + 1
            checker.stateHolder.check(activity, object : UpgradeCallback(activity, MainScope()) {
                override fun onUpgradeChecked(available: Boolean) {
                    super.onUpgradeChecked(available)
                    callback.onResult(true)
                }

                override fun onUpgradeCheckFailed(error: Throwable) {
                    super.onUpgradeCheckFailed(error)
                    callback.onResult(false)
                }
            })
        }
    }
}
