package fendedor.ios.widget.topwidgets.ui.activity.icon

import androidx.lifecycle.Lifecycle
import androidx.media3.exoplayer.ExoPlayer

/**
 * Stops and releases the player for the lifecycle event it receives.
 */
class ReleasePlayerCoroutine(
    private val player: ExoPlayer
) : suspend (Lifecycle.Event) -> Unit {
    /**
     * Runs for any event passed in; the filtering is left to the caller.
     */
    override suspend fun invoke(event: Lifecycle.Event) {
        // After release() the player cannot be used again.
        player.clearMediaItems()
        player.stop()
        player.release()
    }
}
