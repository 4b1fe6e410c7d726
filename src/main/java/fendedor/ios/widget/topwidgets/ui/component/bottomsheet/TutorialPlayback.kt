package fendedor.ios.widget.topwidgets.ui.component.bottomsheet

import androidx.compose.runtime.State
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/** The tutorial sheet's player listener, which TutorialLifecycleObserver adds on resume and removes on pause. */
interface TutorialPlayerListener : Player.Listener

/** The tutorial's player, as the sheet holds it in Compose state. */
object TutorialPlayback {
    fun currentPlayer(controller: State<ExoPlayer>): ExoPlayer = controller.value
}
