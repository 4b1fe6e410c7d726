package fendedor.ios.widget.topwidgets

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Compose and koin-compose keep state in statics that outlive a Robolectric test: the main UI
 * dispatcher (Paging's LazyPagingItems and Compose's snapshot apply loop post through it) stays
 * marked "scheduled" when the test's looper is cleared with its callbacks still queued, and
 * koin-compose keeps the first Koin's root scope as its composition locals' default. Tests that
 * compose screens with paged lists or koinInject call this before and after.
 */
fun resetComposeStatics() {
    val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val type = AndroidUiDispatcher::class.java
    for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
        type.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(main, false)
    }
    // Compose's GlobalSnapshotManager loop (it hands state written outside composition on to
    // recomposition) runs on this dispatcher once per JVM: its queued resumption is kept and
    // dispatched again, the rest dropped.
    val queued = type.getDeclaredField("toRunTrampolined").apply { isAccessible = true }.get(main) as MutableCollection<*>
    queued.retainAll { "GlobalSnapshotManager" in it.toString() }
    (type.getDeclaredField("toRunOnFrame").apply { isAccessible = true }.get(main) as MutableList<*>).clear()
    if (queued.isNotEmpty()) main.dispatch(EmptyCoroutineContext, Runnable {})

    val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
    for (name in listOf("LocalKoinScope", "LocalKoinApplication")) {
        val local = Class.forName("org.koin.compose.KoinApplicationKt").getMethod("get$name").invoke(null)
        val factory = Class.forName("org.koin.compose.KoinApplicationKt\$$name\$1")
            .getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)
        holder.set(local, Class.forName("androidx.compose.runtime.LazyValueHolder")
            .getConstructor(Function0::class.java).apply { isAccessible = true }.newInstance(factory))
    }
}
