/*
 * Whatever event arrives, it clears the media, stops and then releases the player, which cannot be
 * used again after release.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon

import androidx.lifecycle.Lifecycle
import androidx.media3.exoplayer.ExoPlayer

class ExoPlayerReleaseCoroutine(private val player: ExoPlayer) : suspend (Lifecycle.Event) -> Unit {
    override suspend fun invoke(event: Lifecycle.Event) {
        player.clearMediaItems()
        player.stop()
        player.release()
    }
}
