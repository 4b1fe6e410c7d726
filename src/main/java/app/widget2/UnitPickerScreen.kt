/*
 * Shows a labelled segmented control for choosing a DistanceUnit. The label sits at the start and
 * the options at the end of a full-width row at least 56 scaled dp tall. The highlighted segment
 * is derived from the current unit, and a tap reports the chosen unit through the callback rather
 * than changing anything locally.
 */
package app.widget2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.tracker.DistanceUnit
import app.ui.dimension.scaledDp
import ui.theme.ColorPalette

@Composable
fun UnitPicker(
    currentUnit: DistanceUnit,
    onUnitClicked: (DistanceUnit) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = scaledDp(56))
            .padding(horizontal = scaledDp(20)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
            text = stringResource(Languages.unit),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )

        // Segment index and enum ordinal must stay aligned. The items list is built from
        // DistanceUnit.entries in declaration order, so index i maps to entries[i] both for the
        // highlight and for the click callback.
        WeightedItemRow(
            modifier = Modifier
                .background(ColorPalette.segmentBackground, RoundedCornerShape(scaledDp(12)))
                .height(scaledDp(36)),
            selectedIndex = currentUnit.ordinal,
            paddings = PaddingValues(scaledDp(2)),
            items = DistanceUnit.entries.map { stringResource(it.titleRes) },
            itemWidth = scaledDp(60),
            itemSpacing = scaledDp(10),
            onItemClick = {
                onUnitClicked.invoke(DistanceUnit.entries[it])
            }
        )
    }
}
