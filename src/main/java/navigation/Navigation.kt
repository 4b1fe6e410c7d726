package navigation

import android.app.Activity

/** Closes [activity] once it has started the next screen. */
fun close(activity: Activity) {
    activity.finish()
}
