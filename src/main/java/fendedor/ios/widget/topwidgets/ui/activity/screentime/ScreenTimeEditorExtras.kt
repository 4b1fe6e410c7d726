package fendedor.ios.widget.topwidgets.ui.activity.screentime

import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import background.BackgroundConfig
import background.BackgroundType
import java.io.File
import logging.AppLogger

// The screen-time editor's actions.

/** Add runs [save] and then [close]. */
fun AddScreenTimeActivity.registerOnPreviewReady(save: () -> Unit, close: () -> Unit) {
    viewModel.onAdd = {
        save()
        close()
    }
}

/** A saved widget that is placed is asked to redraw. */
fun AddScreenTimeActivity.updateAllStylePreview(appWidgetId: Int) {
    if (appWidgetId <= 0) return
    sendBroadcast(
        Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(packageName)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
    )
}

private val AddScreenTimeActivity.cameraFile: File get() = File(cacheDir, "camera.jpg")

/** Where a photo taken for the background is written; null until one is. */
val AddScreenTimeActivity.cameraImagePath: String? get() = cameraFile.takeIf { it.isFile }?.absolutePath

val AddScreenTimeActivity.cameraImageUri: Uri? get() = cameraFile.takeIf { it.isFile }?.let(Uri::fromFile)

/** The system's usage-access settings, where the user allows the app to read usage. */
fun AddScreenTimeActivity.startTutorialActivity() {
    try {
        startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
    } catch (e: ActivityNotFoundException) {
        AppLogger.log("no usage access settings: ${e.message}")
    }
}

fun AddScreenTimeActivity.reStartScreenTimeActivity() = recreate()

fun AddScreenTimeActivity.setWallpaper() =
    viewModel.updateState { it.copy(background = null, backgroundConfig = BackgroundConfig(BackgroundType.WALLPAPER, 0)) }

/** Corners switch between rounded and square. */
fun AddScreenTimeActivity.onRadiusCorner() =
    viewModel.updateState { it.copy(cornerRadius = if (it.cornerRadius == 0) 16 else 0) }
