/*
 * No-argument action that starts FeedbackActivity through its Launcher with the held context,
 * passing icon and 0.
 */
package app.syneno

import android.content.Context
import fendedor.ios.widget.topwidgets.FeedbackActivity

class OpenFeedbackAction(
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        FeedbackActivity.Launcher.start(context, "icon", 0)
    }
}
