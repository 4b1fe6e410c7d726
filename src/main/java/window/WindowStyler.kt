package window

import android.app.Activity
import screen.ScreenSetup

/** Draws the editor behind the system bars. */
object WindowStyler {
    fun apply(activity: Activity) = ScreenSetup.install(activity)
}
