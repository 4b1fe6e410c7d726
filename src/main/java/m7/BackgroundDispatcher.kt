package m7

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app-wide scope receivers hand their goAsync work to; one failing job does not cancel the
 * others.
 */
object BackgroundDispatcher : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default)
