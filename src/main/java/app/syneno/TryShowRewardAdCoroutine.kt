package app.syneno

import app.logformat.LogFormat
import logging.AppLogger
import app.reward.LoadState
import app.reward.RewardAdManager
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity

/**
 * Chờ hết thời gian loading rồi kiểm tra state của reward ad; nếu vẫn đang load thì huỷ job và hiện dialog lỗi mạng.
 */
suspend fun tryShowRewardAdCoroutine(loadingDuration: Long, rewardAdViewModel: RewardAdManager, activity: SyneNoActivity) {
    val logger = AppLogger.instance
    logger.log(
        LogFormat.taggedBuilder(logger, "RewardAd-Theme", "loading countdown(")
            .append(yc.a_2.j(loadingDuration)).append(") begin").toString()
    )
    // The state check runs only after this returns. A load that has left Loading by then never
    // shows the dialog.
    zc.N_2.b(loadingDuration)
    logger.log(
        LogFormat.taggedBuilder(logger, "RewardAd-Theme", "loading countdown(")
            .append(yc.a_2.j(loadingDuration)).append(") end").toString()
    )
    // Any state other than Loading leaves the job, the loading flag and the dialog untouched.
    if (rewardAdViewModel.adStateFlow.b.value == LoadState.Loading) {
        logger.tag("RewardAd-Theme")
        logger.log("loading timeout, cancel job and show network error dialog")
        (activity.rewardAdJob)?.a(null)
        activity.rewardAdJob = null
        activity.viewModel.setRewardAdLoading(false)

        val fm = activity.supportFragmentManager
        activity.networkErrorDialog.showSafely(fm)
    }
}
