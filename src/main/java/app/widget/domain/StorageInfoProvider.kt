package app.widget.domain

import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter

/**
 * Reads the data partition's size for the X-Panel storage line: sizes as short text ("12 GB"),
 * free bytes, and the used share in percent.
 */
class StorageInfoProvider(private val context: Context) {
    fun getStorageInfo(): StorageInfo {
        val stat = StatFs(Environment.getDataDirectory().path)
        val total = stat.totalBytes
        val available = stat.availableBytes
        val used = total - available
        val percent = if (total > 0) (used * 100 / total).toInt() else 0
        return StorageInfo(
            totalSize = Formatter.formatShortFileSize(context, total),
            usedSize = Formatter.formatShortFileSize(context, used),
            availableSizeByte = available,
            percent = percent,
        )
    }
}
