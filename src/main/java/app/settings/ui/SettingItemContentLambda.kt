/*
 * Composable content that draws `SettingTopBar` with the stored click handler. The incoming
 * `changedFlags` is ignored; the lowest bit is set on the stored flags instead (flags 4 becomes 5)
 * before `updateChangedFlags`.
 */
package app.settings.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import fendedor.ios.widget.topwidgets.ui.activity.setting.SettingTopBar

class SettingItemContentLambda(
    private val onClick: () -> Unit,
    private val flags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        val flagged = flags or 1
        val changed = updateChangedFlags(flagged)
        SettingTopBar(onClick, composer, changed)
    }

}
