/*
 * Shows a full-width row with a "widget size" title on one side and a segmented selector of size
 * labels on the other. The picker keeps no state of its own. The caller passes the current size
 * and gets each new choice through onSizeSelected. Sizes map to selector positions by their
 * declaration order in WidgetSize.
 */
package app.widget2

import fendedor.ios.widget.topwidgets.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import widget.enumeration.WidgetSize
import ui.theme.ColorPalette
import app.ui.dimension.scaledDp

@Composable
fun WidgetSizePicker(
    selectedSize: WidgetSize = WidgetSize.MEDIUM,
    onSizeSelected: (WidgetSize) -> Unit = {}
) {
    // SpaceBetween pushes the title and the selector to opposite ends, and heightIn keeps the row
    // at least 56 scaled units tall.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = scaledDp(56))
            .padding(horizontal = scaledDp(20)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = stringResource(id = R.string.widget_size), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        // The selector works with positions, so both selection and clicks go through
        // WidgetSize.values() order. For example, MEDIUM is index 1, and a click on index 2
        // reports LARGE.
        WeightedItemRow(
            modifier = Modifier
                .background(color = ColorPalette.hovered, shape = RoundedCornerShape(scaledDp(12)))
                .height(scaledDp(36)),
            selected = WidgetSize.values().indexOf(selectedSize),
            padding = PaddingValues(scaledDp(2)),
            items = WidgetSize.values().map { it.label },
            itemWidth = scaledDp(48),
            cornerRadius = scaledDp(10),
            onItemClicked = { index -> onSizeSelected(WidgetSize.values()[index]) }
        )
    }
}
