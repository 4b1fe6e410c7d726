/*
 * Delegates to ActivitySetup.init, giving the window dark status-bar icons.
 */
package system

import android.app.Activity
import setup.ActivitySetup

object SystemBars {
    fun setup(activity: Activity) = ActivitySetup.init(activity)
}
