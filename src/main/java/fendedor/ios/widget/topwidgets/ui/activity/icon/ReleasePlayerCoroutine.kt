package fendedor.ios.widget.topwidgets.ui.activity.icon

import androidx.lifecycle.Lifecycle
import androidx.media3.exoplayer.e_2

/**
 * Stops and releases the player for the lifecycle event it receives.
 */
class ReleasePlayerCoroutine(
    private val player: e_2
) : suspend (Lifecycle.Event) -> Unit {
    /**
     * Runs for any event passed in; the filtering is left to the caller.
     */
    override suspend fun invoke(event: Lifecycle.Event) {
        // After release() the player cannot be used again.
        player.c()
        player.stop()
        player.release()
    }
}
