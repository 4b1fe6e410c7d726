package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import Bc.t_2
import kotlinx.coroutines.CoroutineScope

private class WallpaperPickEmitter(
    private val producer: t_2<Unit>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each run sends one Unit through producer.b, and scope is not used.
        producer.b(Unit)
    }
}
