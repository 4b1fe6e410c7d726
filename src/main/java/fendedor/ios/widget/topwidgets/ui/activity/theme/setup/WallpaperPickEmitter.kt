package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.CoroutineScope

private class WallpaperPickEmitter(
    private val producer: ProducerScope<Unit>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each run sends one Unit through the producer, and scope is not used.
        producer.send(Unit)
    }
}
