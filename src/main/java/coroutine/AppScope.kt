package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** A scope that lives as long as the app, for work that must outlast a screen (downloads). */
object AppScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default)
