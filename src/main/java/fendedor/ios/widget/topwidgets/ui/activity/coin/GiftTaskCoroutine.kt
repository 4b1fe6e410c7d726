/*
 * Shows loading for one second, then either opens the reward dialog or, when the task can be
 * claimed, marks it the current Gift task and reports it.
 */
package fendedor.ios.widget.topwidgets.ui.activity.coin

import kotlinx.coroutines.delay
import logging.AppLogger as Logger
import tasks.DailyTask
import tasks.TaskType

class GiftTaskCoroutine(
    private val activity: CoinActivity,
    private val canClaim: Boolean,
    private val task: DailyTask,
    private val logger: Logger,
) {

    suspend fun run() {
        activity.viewModel().setLoading(true)
        delay(1_000)
        activity.viewModel().setLoading(false)
        // When canClaim is false, the view model task fields and the report are left untouched.
        if (!canClaim) {
            activity.rewardDialog.show(activity.supportFragmentManager)
            return
        }

        activity.viewModel().setCurrentTask(task.id)
        activity.viewModel().setTaskType(TaskType.Gift)
        CoinActivity.Companion.reportTask(activity, logger, task.id)
    }

}
