/*
 * Holds an Activity reference and declares no members or behavior.
 */
package widgetadd

import android.app.Activity

class PreviewHelper(private val activity: Activity)
