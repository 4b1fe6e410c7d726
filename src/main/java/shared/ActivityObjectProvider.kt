package shared

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.eventFlow
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import fendedor.ios.widget.topwidgets.ui.activity.icon.LifecycleEventFlow
import fendedor.ios.widget.topwidgets.ui.activity.icon.ReleasePlayerCoroutine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Makes the custom-icon setup screen's player on first use; it is released when the screen is
 * destroyed.
 */
class ActivityObjectProvider(private val activity: AppCompatActivity, private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        val player = ExoPlayer.Builder(activity).build()
        LifecycleEventFlow(activity.lifecycle.eventFlow)
            .onEach(ReleasePlayerCoroutine(player))
            .launchIn(activity.lifecycleScope)
        return player
    }
}
