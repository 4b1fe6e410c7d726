package scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Work that outlives the screen that started it.
 */
object BackgroundDispatcher : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default)
