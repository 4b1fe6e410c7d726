package fendedor.ios.widget.topwidgets.ui.component.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import d4.e0_2
import d4.u_2

class TutorialLifecycleObserver(
    private val controller: MutableState<e0_2>,
    private val step: MutableState<TutorialPlayerListener>,
    private val pages: MutableState<List<u_2>>,
    private val pageIndex: State<Int>,
    private val playedTime: MutableState<Long>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                TutorialPlayback.currentPlayer(controller).l(step.value)
                // pageIndex is offset by one and floored at 0: 0 or 1 picks the first page, 3
                // picks the third. An empty page list throws here.
                controller.value.I(pages.value[maxOf(0, pageIndex.value - 1)])
                controller.value.g()

                controller.value.y(playedTime.value)
                // Only when pageIndex is 2 or more.
                if (pageIndex.value - 1 > 0)
                controller.value.h()
            }
            Lifecycle.Event.ON_PAUSE -> {
                // Saved before Q and d run, and passed to y on the next resume.
                playedTime.value = TutorialPlayback.currentPlayer(controller).i()
                controller.value.Q(step.value)
                controller.value.d()
            }
            else -> {}
        }
    }
}
