/*
 * Calls Content again with the stored click handler and the saved change flags, in the form of a
 * two-argument composable function.
 */
package app.permission

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class ActionContentWrapper(
    private  val onClick: () -> Unit,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // Sets the lowest bit of the saved flags before passing them on; the p1 argument is not
        // used.
        Content(onClick, p0, updateChangedFlags(changed or 1))
    }
}
