package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import logging.AppLogger

/**
 * The target of a theme icon pinned by PinShortcutUseCase: opens the app named by the "pkg" extra
 * (this app's own package when the theme icon has none) and closes itself.
 */
class ShortcutProxyActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pkg = intent.getStringExtra("pkg") ?: packageName
        val launch = packageManager.getLaunchIntentForPackage(pkg)
        if (launch != null) {
            startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            AppLogger.d("shortcut target not installed: $pkg")
        }
        finish()
    }
}
