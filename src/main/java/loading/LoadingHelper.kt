package loading

import android.app.Activity

/**
 * The icon pack setup screen's loading helper; the screen calls none of its members.
 */
class LoadingHelper(private val activity: Activity)
