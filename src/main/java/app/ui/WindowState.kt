package app.ui

import android.app.Activity

/** Hands [activity]'s window attributes (its flags) to the window manager again, so a flag just set or cleared is in force. */
fun applyWindowState(activity: Activity) {
    activity.window.attributes = activity.window.attributes
}
