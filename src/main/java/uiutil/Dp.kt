package uiutil

import android.content.res.Resources
import kotlin.math.roundToInt

/** dp to pixels on this screen. */
val Int.dp: Int get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()
