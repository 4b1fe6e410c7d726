/*
 * Sets the system wallpaper from a file path; the file stream is closed after use, and any failure
 * is logged and reported as 0.
 */
package app.widget.domain

import android.app.WallpaperManager
import android.content.Context
import logging.AppLogger
import java.io.File
import java.io.FileInputStream

internal class WallpaperSetter(val context: Context) {

    companion object {
        /**
         * If success, return wallpaper id. Otherwise, return 0
         */
        fun setWallpaper(wallpaperManager: WallpaperManager, fileSource: FileSource, flags: Int): Int {
            return runCatching {
                // setStream gets no crop hint and allows backup; its returned wallpaper id becomes
                // the result.
                FileInputStream(File(fileSource.path)).use { stream ->
                    wallpaperManager.setStream(stream, null, true, flags)
                }
            }.onFailure {
                AppLogger.error(it, "Failed to set wallpaper, ${it.message}")
            }.getOrDefault(0)
        }
    }
}
