/*
 * Builds a coroutine body that saves one GIF size under files/gifs/<id>/<size key>/ as widget.gif
 * and config.json, then adds the widget on the main thread. All network and file work runs inside
 * runCatching, so any failure is logged with its message and the Add step is skipped.
 */
package fendedor.ios.widget.topwidgets.ui.activity.gif

import java.io.File
import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import widgetmodel.WidgetJson
import widgetmodel.WidgetSettings

/**
 * Downloads the GIF of the chosen size to gifs/<id>/<size>/, writes its config.json beside it and
 * adds the widget; a failed download is logged and nothing is added.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun GifDownloadTask(
    activity: AddGifActivity,
    url: String,
    item: GifViewModel.PreviewItem,
    completion: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = {
    val dir = File(activity.filesDir, "gifs/${item.gif.id}/${item.size.key}")
    val saved = runCatching {
        // Safe to repeat: when the folder already exists, mkdirs just returns false.
        dir.mkdirs()
        // An earlier download for the same id and size is overwritten.
        URL(url).openStream().use { input -> File(dir, "widget.gif").outputStream().use { input.copyTo(it) } }
        val gif = item.gif
        // The settings carry the chosen size's width and height plus every URL of the GIF, not
        // only the one downloaded.
        val settings = WidgetSettings.Gif(
            item.size.width, item.size.height, gif.name, gif.coverUrl, gif.previewUrl, gif.smallUrl, gif.mediumUrl, gif.largeUrl,
        )
        File(dir, "config.json").writeText(WidgetJson.get().encodeToString(WidgetSettings.serializer(), settings))
    }
    if (saved.isFailure) {
        AppLogger.log("GIF download failed: ${saved.exceptionOrNull()?.message}")
    } else {
        // Switches to Dispatchers.Main for the Add step; the download before it runs on whatever
        // dispatcher launched this block.
        withContext(Dispatchers.Main) { AddGifActivity.handlePreviewAdd(activity, item) }
    }
}
