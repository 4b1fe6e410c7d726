/*
 * Sets up the shared upgrade notification manager when androidx.startup runs this initializer at
 * app start. It builds a NotificationConfig with the resource app id, a decrypted key and a
 * one-day interval, gives it and the context to the NotificationManager singleton, prepares
 * UpgradePreferences, and then marks the manager initialized.
 */
package fendedor.ios.widget.topwidgets.startup

import android.content.Context

import androidx.startup.Initializer

import fendedor.ios.widget.topwidgets.R

import crypt.StringCrypt

import extras.Extras

import prefs.UpgradePreferences

import upgrade.NotificationConfig

import upgrade.NotificationManager

class UpgradeInAppInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val extras = Extras()
        val appId = context.getString(R.string.onesignal_app_id)
        val key = StringCrypt.decrypt(
            "DnQgcAc6Sy8HZTJvIHIXZXhhEWw0czZ6QWMJbVlhIHAVZThmW2MLbBpyNmkxZxF0JS4MbyYuO2kLZwN0WHQ_cBFpMGcRdBcv",
            "KhW1ofvP"
        )
        val config = NotificationConfig()
        config.showLog = false
        // one day, in milliseconds
        config.intervalMillis = 86400000L
        config.extraText = ""
        config.appId = appId
        config.iconRes = R.drawable.ic_notification_icon
        config.key = key
        config.versionPrefix = "ver_"
        config.extras = extras
        val manager = NotificationManager.getInstance()
        manager.context = context
        manager.config = config
        manager.showLog = config.showLog
        UpgradePreferences.instance.init(context)
        // Set last, so the flag is raised only after the context, config and preferences are all
        // in place.
        manager.initialized = true
    }

    /**
     * With no dependencies, startup does not order this initializer after any other one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
