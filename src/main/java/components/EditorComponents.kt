/*
 * Compose building blocks of the widget editors: a top bar, the bottom add-widget button, and two
 * segmented selectors. DistanceUnitSelector and WidgetSizeSelector turn their enum's entries into
 * labels and the current entry into its index. Both hand these to the private SelectorRow, which
 * reports a tapped index that the wrapper maps back to an entry through the same entries list.
 * Most sizes go through scaledDp and scaledSp, while some fonts are fixed sp.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.tracker.DistanceUnit
import app.ui.dimension.scaledDp
import app.ui.dimension.scaledSp
import fendedor.ios.widget.topwidgets.R
import ui.theme.ColorPalette
import widget.enumeration.WidgetSize

/**
 * Top bar of the widget editors: a back arrow (when [showBackIcon]), the title, and, when
 * [showAction], a tappable area at the end that calls [onActionClick].
 */
@Composable
fun AppTopBar(
    showAction: Boolean,
    title: String,
    onBackClick: () -> Unit,
    showBackIcon: Boolean = true,
    onActionClick: () -> Unit = {},
) {
    // Status-bar padding comes first, so the fixed TopBarHeight applies to the space below the
    // status bar. The white background, applied after the padding, does not paint the status-bar
    // strip.
    Row(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(TopBarHeight)
            .background(Color.White),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading 20 inset is always there, with or without the back arrow.
        Spacer(modifier = Modifier.width(scaledDp(20)))
        if (showBackIcon) {
            // The tap area of the arrow is exactly its 24-unit icon. The 16 spacer after it exists
            // only with the arrow, so without it the title starts right after the 20 inset.
            Image(
                painter = painterResource(R.drawable.ic_back_arrow),
                contentDescription = "Back Arrow",
                modifier = Modifier.size(scaledDp(24)).clickable(onClick = onBackClick)
            )
            Spacer(modifier = Modifier.width(scaledDp(16)))
        }
        // weight(1f) gives the title all the width that is left, which pushes the action area to
        // the end of the row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colorScheme.onSurface
        )
        if (showAction) {
            // The action area is an empty 48-unit box that draws nothing and only catches taps.
            Box(modifier = Modifier.size(scaledDp(48)).clickable(onClick = onActionClick))
        }
    }
}

/**
 * The editors' bottom button. [text] is the label; [hint], when [showHint], is a line above it.
 * Disabled ([enabled] false) it is drawn faded and ignores taps. Its bounds in the root go to
 * [onPositioned] once laid out (the add-widget guide frames it).
 */
@Composable
fun AddWidgetButton(
    loading: Boolean,
    showHint: Boolean,
    highlighted: Boolean,
    text: String,
    hint: String,
    compact: Boolean,
    onPositioned: (Rect) -> Unit,
    onClick: () -> Unit,
    enabled: Boolean,
) {
    // The hint line needs both showHint and a non-empty hint.
    if (showHint && hint.isNotEmpty()) {
        Text(
            text = hint,
            modifier = Modifier.fillMaxWidth().padding(horizontal = scaledDp(20), vertical = scaledDp(4)),
            textAlign = TextAlign.Center,
            color = Color(0xFF8E9AAB),
            fontSize = scaledSp(12)
        )
    }
    // The outer padding comes before onGloballyPositioned, so the reported bounds exclude that
    // padding and include the minimum 52 height. With enabled true and loading true, the alpha is
    // 0.5 and clickable is off, so a loading button looks and acts disabled. highlighted only
    // swaps the fill colour, and compact cuts the vertical padding from 8 to 4.
    Box(
        modifier = Modifier
            .padding(horizontal = scaledDp(20), vertical = scaledDp(if (compact) 4 else 8))
            .fillMaxWidth()
            .heightIn(min = scaledDp(52))
            .onGloballyPositioned { onPositioned(it.boundsInRoot()) }
            .alpha(if (enabled && !loading) 1f else 0.5f)
            .background(
                if (highlighted) Color(0xFF7B61FF) else Color(0xFF563BEE),
                RoundedCornerShape(scaledDp(26))
            )
            .clickable(enabled = enabled && !loading, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The label is centred in the box and stays white in every state. The alpha dims it with
        // the fill.
        Text(text = text, color = Color.White, fontSize = scaledSp(16), fontWeight = FontWeight.SemiBold)
    }
}

/** A titled row with one segment a unit: [unit] is the selected one, a tap reports the new one. */
@Composable
fun DistanceUnitSelector(unit: DistanceUnit, onUnitChange: (DistanceUnit) -> Unit) {
    // Segments follow the order of DistanceUnit.entries. A tapped index is mapped back with
    // entries[it], so labels and results always line up.
    SelectorRow(
        title = stringResource(R.string.distance_unit),
        selected = DistanceUnit.entries.indexOf(unit),
        items = DistanceUnit.entries.map { stringResource(it.titleRes) },
    ) { onUnitChange(DistanceUnit.entries[it]) }
}

/** A titled row with one segment a widget size: [size] is the selected one. */
@Composable
fun WidgetSizeSelector(size: WidgetSize, onSizeChange: (WidgetSize) -> Unit) {
    // Labels come from each size's label field rather than string resources.
    SelectorRow(
        title = stringResource(R.string.widget_size),
        selected = WidgetSize.entries.indexOf(size),
        items = WidgetSize.entries.map { it.label },
    ) { onSizeChange(WidgetSize.entries[it]) }
}

/**
 * Each item is a 48-wide segment. The track adds 2 of padding on each side, so three items take
 * 3×48 + 4 in scaled units.
 */
@Composable
private fun SelectorRow(title: String, selected: Int, items: List<String>, onSelected: (Int) -> Unit) {
    Row(
        modifier = Modifier
            .padding(horizontal = scaledDp(20))
            .fillMaxWidth()
            .heightIn(min = scaledDp(56)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, fontSize = 16.sp, fontWeight = FontWeight.Medium, letterSpacing = 0.sp)
        // The 2 padding insets the white selected pill (radius 10) within the 36-high outlined
        // track (radius 12).
        Row(
            modifier = Modifier
                .background(ColorPalette.outline, RoundedCornerShape(scaledDp(12)))
                .height(scaledDp(36))
                .padding(scaledDp(2)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The segment whose index equals selected gets a white pill and black semibold text,
            // and the others stay transparent with grey text. An index outside the list highlights
            // none.
            items.forEachIndexed { index, label ->
                Box(
                    modifier = Modifier
                        .width(scaledDp(48))
                        .fillMaxHeight()
                        .background(
                            if (index == selected) Color.White else Color.Transparent,
                            RoundedCornerShape(scaledDp(10))
                        )
                        .clickable { onSelected(index) },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = label,
                        fontSize = 14.sp,
                        fontWeight = if (index == selected) FontWeight.SemiBold else FontWeight.Normal,
                        color = if (index == selected) Color.Black else Color(0xFF8E9AAB)
                    )
                }
            }
        }
    }
}
