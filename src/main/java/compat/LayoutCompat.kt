package compat

import android.os.Build

/**
 * Which widget layout set the clock builder uses: the "_alt" layouts serve launchers before
 * Android 12 (S), whose RemoteViews lack the newer sizing options.
 */
object LayoutCompat {
    fun useAlternateLayout(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
}
