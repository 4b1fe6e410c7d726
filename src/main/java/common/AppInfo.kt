package common

import android.content.Context
import android.os.Build

/**
 * The installed app's version, read from the package manager when the application starts.
 */
object AppInfo {
    @JvmStatic
    var versionName: String = ""
        private set

    @JvmStatic
    var versionCode: Long = 0L
        private set

    fun init(context: Context) {
        runCatching {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = info.versionName ?: ""
            versionCode = if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
        }
    }
}
