/*
 * Replayable composable body for a style button: each run calls StyleButton with the captured
 * enabled, checked, item and onClick values, the derived changed flags, and defaultBits as given.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.theme.ThemeComposables
import widget.WidgetPreview

class ThemeSectionContent(
    private val enabled: Boolean,
    private val checked: Boolean,
    private val item: WidgetPreview,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val defaultBits: Int,
) : (Composer, Int) -> Unit {

    @Composable
    override fun invoke(composer: Composer, composerBits: Int) {
        // Same flag rule as the subscribe content: changed = 4 becomes 5 before
        // updateChangedFlags.
        val updateChangedFlags = ThemeComposables.updateChangedFlags(changed or 1)
        WidgetScreenKt.StyleButton(enabled, checked, item, onClick, composer, updateChangedFlags, defaultBits)
    }
}
