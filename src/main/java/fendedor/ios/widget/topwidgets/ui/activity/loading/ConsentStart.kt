package fendedor.ios.widget.topwidgets.ui.activity.loading

import android.app.Activity
import app.consent.ConsentHelper
import logging.AppLogger

/**
 * ConsentHelper as the loading screen starts it: one instance, whose init asks the consent service
 * for the consent status. The consent SDK (UMP) is not part of this build, so the request fails
 * and the listener hears "not obtained", the path the app takes when the service cannot be reached.
 */
fun ConsentHelper.getInstance(): ConsentHelper = this

fun ConsentHelper.init(activity: Activity, listener: (Boolean) -> Unit) {
    appContext = activity.applicationContext
    AppLogger.tag("Consent")
    AppLogger.log("consent service unavailable")
    listener(false)
}
