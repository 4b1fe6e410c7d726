/*
 * Draws one clickable row in a lazy list that shows the state of the current-location lookup, with
 * a location icon, a status text or city name, and an indented divider underneath. The row's click
 * handling comes from SinglePressClickModifier, which is given the enabled flag, the locating
 * state, the focus manager and the close, select and click callbacks. So this class only chooses
 * what to show, while what happens on a tap depends on that modifier and on the state it receives.
 */
package app.permission

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.weather.coroutines.CityWithCoord
import app.ui.dimension.adaptiveDp
import fendedor.ios.widget.topwidgets.ui.activity.weather.WeatherLocator.LocatingStatus
import kotlin.jvm.internal.Lambda
import ui.theme.ColorPalette

/**
 * enabled and locationState decide both the colours and the text; the callbacks are only handed on
 * to the click modifier.
 */
class LocationItemContent(
    private val enabled: Boolean,
    private val locationState: LocatingStatus,
    private val focusManager: FocusManager,
    private val onClose: () -> Unit,
    private val onSelect: (CityWithCoord) -> Unit,
    private val onClick: () -> Unit
) : Lambda<Unit>(3), @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        p0: LazyItemScope
    ) {
        // The height and horizontal padding are scaled with adaptiveDp. The
        // MutableInteractionSource is remembered, so the same instance is kept across
        // recompositions of this item.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(adaptiveDp(64))
                .padding(horizontal = adaptiveDp(20))
                .composed(
                    factory = SinglePressClickModifier(
                        remember { MutableInteractionSource() },
                        enabled,
                        locationState,
                        focusManager,
                        onClose,
                        onSelect,
                        onClick
                    )
                ),
            horizontalArrangement = Arrangement.spacedBy(adaptiveDp(8)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_location),
                contentDescription = "location",
                tint = if (enabled && locationState is LocatingStatus.Located) {
                    Color.b
                } else {
                    MaterialTheme.colors.e()
                }
            )
            // Disabled, Searching and LocatingFailed each show a fixed string resource in the
            // primary colour. Any state not listed here falls to the empty else branch, which
            // shows only the icon.
            when (locationState) {
                LocatingStatus.Disabled -> {
                    Text(
                        text = stringResource(id = R.string.located_permission_denied),
                        color = ColorPalette.primary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.A
                    )
                }

                LocatingStatus.Searching -> {
                    Text(
                        text = stringResource(id = R.string.located_searching),
                        color = ColorPalette.primary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.A
                    )
                }

                LocatingStatus.LocatingFailed -> {
                    Text(
                        text = stringResource(id = R.string.located_fail_text),
                        color = ColorPalette.primary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.A
                    )
                }

                is LocatingStatus.Located -> {
                    // The city name always uses Color.b here, even when enabled is false, so the
                    // text and the icon can differ in colour.
                    Text(
                        text = locationState.city.name,
                        color = Color.b,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.A
                    )
                }

                else -> {

                }
            }
        }

        // The divider is drawn after the Row in the item scope, and its start indent of 20 matches
        // the row's horizontal padding.
        Divider(
            startIndent = adaptiveDp(20),
            thickness = 1.dp, color = ColorPalette.outline
        )
    }
}
