package app.shortcut

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import fendedor.ios.widget.topwidgets.ui.activity.WelcomeActivity
import logging.AppLogger
import androidx.media3.exoplayer.ExoPlayer

/**
 * Ties the player to the activity lifecycle; only start, stop and destroy act, and every other
 * event is ignored.
 */
class PlayerLifecycleObserver(
    private val player: ExoPlayer,
    private val activity: WelcomeActivity,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                AppLogger.log("exo player -- start")
                // Activate the ExoPlayer engine when the activity becomes visible.
                player.play()
            }
            Lifecycle.Event.ON_STOP -> {
                AppLogger.log("exo player -- stop")
                // Pause the ExoPlayer engine when the activity is stopped.
                player.pause()
            }
            Lifecycle.Event.ON_DESTROY -> {
                AppLogger.log("exo player -- release")
                // Release ExoPlayer resources and remove this observer when the activity is destroyed.
                player.release()
                // Removing itself right after release means no later event can reach the released
                // player through this observer.
                activity.lifecycle.removeObserver(this)
            }
            else -> {} // No action for other lifecycle events
        }
    }
}
