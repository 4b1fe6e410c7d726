/*
 * Calls SheetContent again with the stored refresh, dismiss and retry callbacks and the saved
 * change flags, as a two-argument composable function.
 */
package app.permission

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class ContentWrapperLambda(
    private val onRefresh: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onRetry: () -> Unit,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        p0: Composer,
        p1: Int
    ) {
        // The callbacks are passed in the same order they were captured, and the saved flags get
        // their lowest bit set; p1 is not used.
        SheetContent(onRefresh, onDismiss, onRetry, p0, updateChangedFlags(changed or 1))
    }
}
