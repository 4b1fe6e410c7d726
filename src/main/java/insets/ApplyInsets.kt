package insets

import android.app.Activity
import androidx.core.view.WindowCompat

/** Lets the activity draw behind the system bars; its content applies the insets itself. */
fun setApplyInsets(activity: Activity) = WindowCompat.setDecorFitsSystemWindows(activity.window, false)
