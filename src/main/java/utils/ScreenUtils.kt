/*
 * Measures the default display through WindowManager's real metrics and returns its pixel width
 * and height; getScreenWidth takes the first value.
 */
package utils

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

/** The whole screen's size in pixels, system bars included. */
object ScreenUtils {
    fun getScreenSize(context: Context): IntArray {
        val metrics = DisplayMetrics()
        // The suppression covers the deprecated defaultDisplay getter.
        @Suppress("DEPRECATION")
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }

    fun getScreenWidth(context: Context): Int = getScreenSize(context)[0]
}
