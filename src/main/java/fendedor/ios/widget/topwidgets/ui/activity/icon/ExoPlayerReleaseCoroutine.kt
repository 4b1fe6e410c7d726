package fendedor.ios.widget.topwidgets.ui.activity.icon

import androidx.lifecycle.Lifecycle
import androidx.media3.exoplayer.e_2

/**
 * The event is ignored. After release the player cannot be used again.
 */
class ExoPlayerReleaseCoroutine(private val player: e_2) : suspend (Lifecycle.Event) -> Unit {
    override suspend fun invoke(event: Lifecycle.Event) {
        player.c()
        player.stop()
        player.release()
    }
}
