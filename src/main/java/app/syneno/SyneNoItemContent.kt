/*
 * Holds every argument of one ThemeOptionItem call so that the call can run later as a (Composer,
 * Int) function. invoke passes each stored field on unchanged, together with the composer it is
 * given.
 */
package app.syneno

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.ThemeOptionItem

class SyneNoItemContent(
    val modifier: Modifier,
    val iconSize: Float,
    val iconRes: Int,
    val title: String,
    val optionType: Int,
    val isSelected: Boolean,
    val onClick: () -> Unit,
    val onPress: (h0.d_2) -> Unit,
    val trailingContent: @Composable (Modifier) -> Unit,
    val changed: Int,
    val changed1: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        // Only the first flag word gets its lowest bit set before it goes through
        // updateChangedFlags. changed1 is passed along as stored.
        val flags = updateChangedFlags(changed or 1)
        ThemeOptionItem(
            modifier = modifier,
            iconSize = iconSize,
            iconRes = iconRes,
            title = title,
            optionType = optionType,
            isSelected = isSelected,
            onClick = onClick,
            onPress = onPress,
            trailingContent = trailingContent,
            composer = composer,
            changed = flags,
            changed1 = changed1,
        )
    }
}
