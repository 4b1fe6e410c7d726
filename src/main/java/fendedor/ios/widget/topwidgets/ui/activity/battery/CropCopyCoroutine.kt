/*
 * Copies a cropped image into persistent storage, then sets it as the view model's custom-image
 * background and logs the change.
 */
package fendedor.ios.widget.topwidgets.ui.activity.battery

import analytics.Analytics

import background.BackgroundSource
import background.BackgroundType
import background.WidgetBackground

import logging.AppLogger as AppLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun cropCopy(
    activity: AddBatteryActivity,
    croppedPath: String,
    croppedName: String
) {
    // A null result from the use case logs an error and returns, leaving the background unchanged.
    val copiedPath = activity.copyCroppedImageUseCase(croppedPath) ?: run {
        AppLog.tag("AddBatteryActivity")
        AppLog.e("Failed to copy cropped image to persistent storage")
        return
    }


    // All view-model updates and the change timestamp happen together on the Main dispatcher.
    withContext(Dispatchers.Main) {
        val background = WidgetBackground.CustomImage(copiedPath, croppedName)

        activity.viewModel.setBackground(background)

        activity.viewModel.setBackgroundSource(
            BackgroundSource(BackgroundType.CUSTOM_IMAGE, 0)
        )


        activity.viewModel.setBackgroundChangedAt(System.currentTimeMillis())


        Analytics.logEvent("diy_widget_change_background_photo", null)


    }
}
