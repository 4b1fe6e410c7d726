package fendedor.ios.widget.topwidgets

import android.os.Handler
import android.os.SystemClock
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlin.coroutines.ContinuationInterceptor

/**
 * Robolectric empties the main looper after each test. A dispatch that Compose's main dispatcher
 * posted just then (a background result resuming on the main thread) is lost with it, and the
 * dispatcher, which posts again only after that one has run, runs no Compose coroutine or frame
 * again in this JVM. Running its callback once more brings it back; a run with nothing queued
 * does nothing. Called in the waits of the editor and friends-screen tests, where it was seen.
 */
fun wakeCompose() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
    fun field(name: String) = dispatcher.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(dispatcher)
    val callback = field("dispatchCallback") as Choreographer.FrameCallback
    (field("handler") as Handler).post { callback.doFrame(SystemClock.uptimeMillis() * 1_000_000L) }
}

/** The semantics nodes of every Compose root under [view], depth first. */
fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
    if (view is RootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
    if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
    return out
}

private fun collect(node: SemanticsNode, out: MutableList<SemanticsNode>) {
    out.add(node)
    node.children.forEach { collect(it, out) }
}

/** The texts an activity's Compose screens show. */
fun texts(activity: ComponentActivity) = nodes(activity.window.decorView)
    .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
