package widget

import android.app.Activity

/** Helper that a Hilt preview screen keeps for its widget previews. */
class WidgetHelper(val activity: Activity)
