/*
 * Adapts TopSpacer to a (Composer, Int) lambda, passing the stored flags with the lowest bit set
 * through updateChangedFlags.
 */
package app.permission

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ContentRenderer(
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        TopSpacer(updateChangedFlags(changedFlags or 1), composer)
    }
}
