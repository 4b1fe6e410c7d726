/*
 * Marks the view model as uploading for every avatar-update response, null or not. It logs an
 * error only when the response is null.
 */
package app.aldario.flow

import logging.AppLogger
import tracker.dto.res.BaseResDto
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel

class UploadAvatarUpdateContinuation(
    val viewModel: AldaRioViewModel
) : suspend (BaseResDto<Unit>?) -> Unit {

    override suspend fun invoke(value: BaseResDto<Unit>?) {
        viewModel.setUploading(true)
        if (value == null) {
            AppLogger.error("更新用户信息失败")
        }
    }
}
