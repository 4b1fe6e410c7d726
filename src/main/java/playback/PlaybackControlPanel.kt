package playback

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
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

    private var onFullScreenSwitch: (() -> Unit)? = null

    /** The video's title, shown at the top while the panel is in fullscreen mode. */
    private val titleView = TextView(context).apply {
        setTextColor(Color.WHITE)
        visibility = GONE
        addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
    }

    /** Switches fullscreen on or off through the callback the host set. */
    private val fullscreenButton = TextView(context).apply {
        text = "Fullscreen"
        setTextColor(Color.WHITE)
        setOnClickListener { onFullScreenSwitch?.invoke() }
        addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
    }

    fun setControllerEnable(isEnabled: Boolean) {
        controllerEnabled = isEnabled
        visibility = if (isEnabled) VISIBLE else GONE
    }

    fun setPlayer(player: Player?) {
        this.player = player
    }

    /** Shows the panel when the host's controller is enabled. */
    fun show() {
        if (controllerEnabled) visibility = VISIBLE
    }

    fun setFullscreenMode(fullscreen: Boolean) {
        titleView.visibility = if (fullscreen) VISIBLE else GONE
        fullscreenButton.text = if (fullscreen) "Exit fullscreen" else "Fullscreen"
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setFullScreenSwitchCallback(callback: () -> Unit) {
        onFullScreenSwitch = callback
    }
}
