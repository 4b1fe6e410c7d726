package screen

import android.app.Activity
import setup.ActivitySetup

object ScreenSetup {
    fun apply(activity: Activity) = ActivitySetup.init(activity)
}
