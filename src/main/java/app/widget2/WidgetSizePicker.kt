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
import J.T_2

@Composable
fun WidgetSizePicker(
    selectedSize: WidgetSize = WidgetSize.MEDIUM,
    onSizeSelected: (WidgetSize) -> Unit = {}
) {
    // Labels sit at opposite ends of the row, and the row keeps a minimum height even when its
    // content is shorter.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = T_2.e(56))
            .padding(horizontal = T_2.e(20)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = stringResource(id = R.string.widget_size), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        WeightedItemRow(
            modifier = Modifier
                .background(color = ColorPalette.hovered, shape = RoundedCornerShape(T_2.e(12)))
                .height(T_2.e(36)),
            selectedIndex = WidgetSize.values().indexOf(selectedSize),
            padding = PaddingValues(T_2.e(2)),
            labels = WidgetSize.values().map { it.label },
            itemHeight = T_2.e(48),
            spacing = T_2.e(10),
            onSelected = { index -> onSizeSelected(WidgetSize.values()[index]) }
        )
    }
}
