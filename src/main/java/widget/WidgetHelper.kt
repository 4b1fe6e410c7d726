package widget

import android.app.Activity

/** The custom-icon setup screen's widget helper; the screen calls none of its members. */
class WidgetHelper(private val activity: Activity)
