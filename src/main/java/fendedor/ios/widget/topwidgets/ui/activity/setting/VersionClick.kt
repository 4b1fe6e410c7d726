package fendedor.ios.widget.topwidgets.ui.activity.setting

import android.content.Context
import analytics.Analytics

/** A tap on the version label of the settings screen is only counted. */
fun onVersionClick(context: Context) {
    Analytics.logEvent("settings_version_click", context.packageName)
}
