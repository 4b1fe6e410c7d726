/*
 * Records a daily task as the activity's current task with type Ad, reports its id through
 * CoinActivity, then clears the cached interstitial ad.
 */
package fendedor.ios.widget.topwidgets.ui.activity.coin

import ads.AdCache
import logging.AppLogger as Logger
import tasks.DailyTask
import tasks.TaskType

class AdTaskCoroutine(
    private val activity: CoinActivity,
    private val task: DailyTask,
    private val logger: Logger,
) {

    fun run() {
        activity.viewModel().setCurrentTask(task.id)
        activity.viewModel().setTaskType(TaskType.Ad)
        CoinActivity.Companion.reportTask(activity, logger, task.id)
        AdCache.interstitial = null
    }

}
