/*
 * Replayable composable body that redraws the subscribe screen by calling ScreenScaffold with the
 * nine values captured at construction, so every run uses the same arguments.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.theme.ThemeComposables
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel

class SubscribeScreenContent(
    private val visible: Boolean,
    private val enabled: Boolean,
    private val checked: Boolean,
    private val selected: Boolean,
    private val expanded: Boolean,
    private val onBack: () -> Unit,
    private val onSettings: () -> Unit,
    private val onPlanSelect: (SubscribeViewModel.Origin) -> Unit,
    private val isDark: Boolean,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, bits: Int) {
        // The lowest bit is set on the captured flags before they go through
        // ThemeComposables.updateChangedFlags: changed = 6 becomes 7, while 7 stays 7.
        MyScreenKt.ScreenScaffold(
            visible, enabled, checked, selected, expanded, onBack, onSettings, onPlanSelect, isDark,
            composer,
            ThemeComposables.updateChangedFlags(changed or 1),
        )
    }
}
