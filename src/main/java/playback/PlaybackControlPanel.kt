package playback

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.media3.common.Player
import fendedor.ios.widget.topwidgets.ui.component.video.ControllerPlayerView

/**
 * Control panel laid over a ControllerPlayerView; it is shown only while the host's controller is
 * enabled and follows the host's player.
 */
class PlaybackControlPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs, 0) {
    var hostPlayerView: ControllerPlayerView? = null

    var controllerEnabled: Boolean = false
        private set

    private var player: Player? = null

    fun setControllerEnable(isEnabled: Boolean) {
        controllerEnabled = isEnabled
        visibility = if (isEnabled) VISIBLE else GONE
    }

    fun setPlayer(player: Player?) {
        this.player = player
    }
}
