/*
 * Draws a 24 dp setting icon and, when showIndicator is set, an 8 dp round indicator. Each is
 * placed by a constraint reference taken from pressState.
 */
package app.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import colors.AppColors

@Composable
fun SettingIconContent(
    pressState: Z0.p_2,
    onClick: () -> Unit,
    showIndicator: Boolean,
) {
    // The two calls to b() give two references. The icon uses the first; the indicator uses the
    // second, and its constraints are built from the first.
    val settingRef = pressState.b()
    val notificationIconRef = pressState.b()
    val settingIcon = painterResource(id = R.drawable.ico_setting)
    val settingDescription = "Setting Icon"

    Icon(
        settingIcon,
        settingDescription,
        Z0.p_2.a(Modifier.size(24.dp), settingRef, SettingIconConstraints.instance),
        (M.M_2.a_5.current as M.L_2).d()
    )

    if (showIndicator) {
        val indicatorModifier = Modifier.size(8.dp).clip(CircleShape).background(AppColors.indicator, RectangleShape)
        // Keyed on settingRef, so the constraints object is rebuilt only when that reference
        // changes.
        val indicatorConstraints = remember(settingRef) { IndicatorConstraints(settingRef) }
        C.k_2.a(0, currentComposer, Z0.p_2.a(indicatorModifier, notificationIconRef, indicatorConstraints))
    }
}
