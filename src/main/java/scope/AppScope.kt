package scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Downloads and saves that go on after the screen closes. */
object AppScope {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}

val appScope: CoroutineScope get() = AppScope.scope
