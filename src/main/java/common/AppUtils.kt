package common

import android.content.Context
import app.util.PackageUtils

/** App-level helpers the feedback screen uses (is a mail app installed). */
object AppUtils {
    @JvmStatic
    fun isInstalled(context: Context, packageName: String): Boolean =
        PackageUtils.isPackageInstalled(context, packageName)
}
