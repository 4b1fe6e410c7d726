/*
 * Bundles a Context and a CoroutineScope for the torch toggle code.
 */
package app.widget.domain

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class ToggleTorchUseCase(
    val context: Context,
    val scope: CoroutineScope
)
