/*
 * Each call builds a new ExoPlayer for the activity and starts a collector in its lifecycle scope
 * that hands lifecycle events, through DestroyEventFlow, to the step that releases that player.
 */
package lambdas

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.eventFlow
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import fendedor.ios.widget.topwidgets.ui.activity.icon.DestroyEventFlow
import fendedor.ios.widget.topwidgets.ui.activity.icon.ExoPlayerReleaseCoroutine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Makes the screen's player on first use; it is released when the screen is destroyed. */
class PlayerFactory(private val activity: AppCompatActivity, private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        val player = ExoPlayer.Builder(activity).build()
        // Because the collector runs in lifecycleScope, it ends when that scope is cancelled.
        DestroyEventFlow(activity.lifecycle.eventFlow)
            .onEach(ExoPlayerReleaseCoroutine(player))
            .launchIn(activity.lifecycleScope)
        return player
    }
}
