/*
 * Calls showContent again with the stored back, result and action callbacks and the saved change
 * flags, as a two-argument composable function.
 */
package app.permission

import android.content.Intent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class IntentContentWrapper(
    private val onBack: () -> Unit,
    private val onResult: (Intent) -> Unit,
    private val onAction: () -> Unit,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // The Intent callback goes through unchanged; the saved flags get their lowest bit set,
        // and p1 is not used.
        showContent(onBack, onResult, onAction, p0, updateChangedFlags(changed or 1))
    }
}
