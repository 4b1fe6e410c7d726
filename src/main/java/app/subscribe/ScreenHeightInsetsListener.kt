/*
 * Window-insets listener that ignores the insets and sets the attached view's height to six
 * percent of the display height, logging the result.
 */
package app.subscribe

import android.view.View
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity
import logging.AppLogger as Logger

class ScreenHeightInsetsListener(private val activity: SubscribeActivity) :
    View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val screenHeight = activity.resources.displayMetrics.heightPixels
        val layoutParams = v.layoutParams as ConstraintLayout.LayoutParams
        // Example: a 2340 px display gives 140.4, which toInt truncates to 140 px.
        layoutParams.height = (screenHeight * 0.06).toInt()
        Logger.log("height:${layoutParams.height},screenHeight:$screenHeight")
        v.layoutParams = layoutParams

        return insets
    }
}
