package playback

import android.view.View
import fendedor.ios.widget.topwidgets.ui.component.video.ControllerPlayerView

/** Click on the host's PlayerView: while the controller is enabled, shows or hides the control panel. */
class PlayerClickListener(private val host: ControllerPlayerView, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> host.controlPanel.apply {
                if (controllerEnabled) visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
    }
}
