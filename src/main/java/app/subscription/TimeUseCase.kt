/*
 * Holds the context the time receiver registers on and the scope its callbacks run in.
 */
package app.subscription

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class TimeUseCase(
    val context: Context,
    val scope: CoroutineScope
)
