package app.util

import android.content.Context
import android.content.pm.PackageManager

/** Installed-package lookups (the feedback mail pins Gmail or the stock mail app when installed). */
object PackageUtils {
    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
