package install

import android.app.Activity

/** The second custom-icon setup screen's install callbacks; the screen calls none of their members. */
class ShortcutInstallCallbacks(private val activity: Activity)
