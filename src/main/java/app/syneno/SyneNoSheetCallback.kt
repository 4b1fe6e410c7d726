/*
 * Routes each of the chooser's three choices to SyneNoActivity.tryInstallWallpaper with the
 * matching WallpaperType. The same activity, result callback, theme name and extras are forwarded
 * unchanged each time.
 */
package app.syneno

import android.os.Bundle
import app.chooser.ChooserCallback
import app.widget.domain.WallpaperType
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity

class SyneNoSheetCallback(
    private val activity: SyneNoActivity,
    private val onResult: (WallpaperType) -> Unit,
    private val themeName: String,
    private val extras: Bundle?
) : ChooserCallback {

    override fun onBothSelected() {
        SyneNoActivity.tryInstallWallpaper(activity, onResult, themeName, extras, WallpaperType.BOTH)
    }

    override fun onLockScreenSelected() {
        SyneNoActivity.tryInstallWallpaper(activity, onResult, themeName, extras, WallpaperType.LOCK_SCREEN)
    }

    override fun onHomeScreenSelected() {
        SyneNoActivity.tryInstallWallpaper(activity, onResult, themeName, extras, WallpaperType.HOME_SCREEN)
    }

}
