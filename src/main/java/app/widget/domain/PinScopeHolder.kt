/*
 * Exposes the given CoroutineScope as the read-only scope property.
 */
package app.widget.domain

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class PinScopeHolder(
    context: Context,
    val scope: CoroutineScope,
    generateBitmap: GenerateBitmap
)
