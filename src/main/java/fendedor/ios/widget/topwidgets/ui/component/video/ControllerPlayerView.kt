/*
 * Hosts a media3 PlayerView, inflated from a layout with its built-in controller switched off, and
 * an optional custom control panel stacked on top of it in this FrameLayout. The player property
 * hands the same Player to both views. At construction controllerEnabled is still false, so the
 * panel is attached only by a later setControllerEnabled(true) call. That call also tells the
 * panel its state.
 */
package fendedor.ios.widget.topwidgets.ui.component.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import fendedor.ios.widget.topwidgets.R
import playback.PlaybackControlPanel
import playback.PlayerClickListener

class ControllerPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs, 0) {
    private var controllerEnabled: Boolean = false

    val playerView: PlayerView =
        LayoutInflater.from(context).inflate(R.layout.base_player_view, null, false) as PlayerView

    init {
        playerView.apply {
            this.useController = false
            setOnClickListener(PlayerClickListener(this@ControllerPlayerView, 0))
        }
        addView(playerView)
    }

    val controlPanel: PlaybackControlPanel = PlaybackControlPanel(context).apply {
        hostPlayerView = this@ControllerPlayerView
    }

    init {
        if (controllerEnabled) addView(controlPanel)
    }

    fun setControllerEnabled(isEnabled: Boolean) {
        // Repeating the current state returns early, so the panel is never added twice or removed
        // when it is absent.
        if (controllerEnabled == isEnabled) return
        controllerEnabled = isEnabled
        controlPanel.setControllerEnable(isEnabled)
        if (isEnabled) {
            // A view can have only one parent, and addView throws if the panel is still attached
            // elsewhere, so it is detached first.
            if (controlPanel.parent != null) {
                (controlPanel.parent as ViewGroup).removeView(controlPanel)
            }
            addView(controlPanel)
        } else {
            removeView(controlPanel)
        }
    }

    var player: Player?
        get() = playerView.player
        set(value) {
            // The player view and the control panel must see the same Player, so a null clears
            // both.
            playerView.player = value
            controlPanel.setPlayer(value)
        }

}
