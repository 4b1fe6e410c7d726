package welcome

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import fendedor.ios.widget.topwidgets.ui.activity.WelcomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Puts the welcome video (asset "welcome.mp4") on the player, looping and muted, and starts it.
 * Launched off the main thread; the player itself is driven on the main thread.
 */
class PlayerSetupBlock(
    private val activity: WelcomeActivity,
    private val player: ExoPlayer,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uri = Uri.parse("asset:///$VIDEO_ASSET")
        withContext(Dispatchers.Main) {
            if (activity.isFinishing || activity.isDestroyed) return@withContext
            player.setMediaItem(MediaItem.fromUri(uri))
            player.repeatMode = Player.REPEAT_MODE_ALL
            player.volume = 0f
            player.prepare()
            player.playWhenReady = true
        }
    }

    companion object {
        const val VIDEO_ASSET = "welcome.mp4"
    }
}
