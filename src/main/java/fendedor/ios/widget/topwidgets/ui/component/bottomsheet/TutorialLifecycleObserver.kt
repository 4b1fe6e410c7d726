/*
 * Keeps a tutorial video player in step with the host lifecycle through shared Compose state. On
 * resume it attaches the step listener, then loads, prepares and seeks the current page's item. On
 * pause it saves the position, detaches the listener and stops playback.
 */
package fendedor.ios.widget.topwidgets.ui.component.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

class TutorialLifecycleObserver(
    private val controller: MutableState<ExoPlayer>,
    private val step: MutableState<TutorialPlayerListener>,
    private val pages: MutableState<List<MediaItem>>,
    private val pageIndex: State<Int>,
    private val playedTime: MutableState<Long>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                TutorialPlayback.currentPlayer(controller).addListener(step.value)
                // The item index is one less than pageIndex and never below 0, so pageIndex 0 or 1
                // both load item 0 and pageIndex 3 loads item 2.
                controller.value.setMediaItem(pages.value[maxOf(0, pageIndex.value - 1)])
                controller.value.prepare()

                controller.value.seekTo(playedTime.value)
                // Playback restarts only when pageIndex is above 1. For example, pageIndex 1 loads
                // and seeks item 0 but leaves it paused.
                if (pageIndex.value - 1 > 0)
                controller.value.play()
            }
            Lifecycle.Event.ON_PAUSE -> {
                // Saved before removeListener and stop run, and passed to seekTo on the next resume.
                playedTime.value = TutorialPlayback.currentPlayer(controller).currentPosition
                controller.value.removeListener(step.value)
                controller.value.stop()
            }
            else -> {}
        }
    }
}
