/*
 * After a one-second loading state, either opens the reward dialog or, when the task is claimable,
 * starts a one-shot listener for ON_RESUME and then shares through ShareHelper. The task is marked
 * as the current Share task and reported only when that resume event is received.
 */
package fendedor.ios.widget.topwidgets.ui.activity.coin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.eventFlow
import androidx.lifecycle.lifecycleScope
import fendedor.ios.widget.topwidgets.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import logging.AppLogger as Logger
import share.ShareHelper
import tasks.DailyTask
import tasks.TaskType

class ShareTaskCoroutine(
    private val activity: CoinActivity,
    private val canClaim: Boolean,
    private val task: DailyTask,
    private val logger: Logger,
) {

    suspend fun run() {
        activity.viewModel().setLoading(true)
        delay(1_000)
        activity.viewModel().setLoading(false)
        if (!canClaim) {
            activity.rewardDialog.show(activity.supportFragmentManager)
            return
        }

        // The share task is credited once the activity reports ON_RESUME.
        val startAfterTrigger = activity.lifecycle.eventFlow
            .filter { it == Lifecycle.Event.ON_RESUME }
            .take(1)
            .buffer(1)

        startAfterTrigger.onEach {
            activity.viewModel().setCurrentTask(task.id)
            activity.viewModel().setTaskType(TaskType.Share)
            CoinActivity.Companion.reportTask(activity, logger, task.id)
        }.launchIn(activity.lifecycleScope)

        // Shares the share_text resource formatted with the app name, followed by a newline and a
        // fixed link.
        ShareHelper.share(
            activity,
            activity.getString(R.string.share_text, activity.getString(R.string.app_name)) + "\nhttps://share.example/app"
        )
    }
}
