/*
 * Marks the profile as closable before checking the response, so it can close even when the user
 * update returned null, a case that is only logged.
 */
package app.distance.gps

import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceViewModel
import logging.AppLogger
import tracker.dto.res.BaseResDto

public class UpdateUserResultCoroutine(private val viewModel: AddDistanceViewModel) {
     public suspend operator fun invoke(user: BaseResDto<*>?) {
        viewModel.setCanCloseProfile(true)
        if (user == null) {
            AppLogger.log("更新用户信息失败")
            return
        }
    }
}
