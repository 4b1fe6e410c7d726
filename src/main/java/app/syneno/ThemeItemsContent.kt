/*
 * Adds one lazy-list item per SetupCell: an IconCell becomes a name label above a ThemeItemRow, a
 * FeedbackCell becomes a card that opens the feedback screen, and any other cell emits nothing.
 * The callbacks pass straight through to each row.
 */
package app.syneno

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.dimension.scaledDp
import app.ui.dimension.scaledSp
import app.widget2.FeedbackCard
import app.widget2.FeedbackScreen
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SetupCell
import ui.theme.ColorPalette

fun LazyListScope.ThemeItemsContent(
    items: List<SetupCell>,
    onSelect: (Int) -> Unit,
    context: Context,
    onShare: (ThemeIcon) -> Boolean,
    onEdit: (ThemeIcon) -> Unit,
    onDelete: (ThemeIcon) -> Unit,
) {
    // itemsIndexed supplies the position given to onSelect, so that index counts feedback and
    // other cells too, not just icon cells.
    itemsIndexed(items) { index, item ->
        when (item) {
            is SetupCell.IconCell -> {
                // Height is applied before padding, so each row takes 100 scaledDp overall and
                // leaves 76 for content after 12 top and 12 bottom; the second padding adds 28
                // start and 20 end.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(scaledDp(100))
                        .padding(vertical = scaledDp(12))
                        .padding(start = scaledDp(28), end = scaledDp(20))
                ) {
                    // The label dims to 0.3 alpha for disabled icons, matching the row's images.
                    Text(
                        item.icon.name,
                        modifier = Modifier.padding(start = scaledDp(4)),
                        color = ColorPalette.hint.copy(alpha = if (item.icon.isEnabled) 1.0f else 0.3f),
                        fontSize = scaledSp(12),
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.sp
                    )
                    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                        // onShare is passed as isSelected, so its result chooses which action
                        // button the row shows.
                        ThemeItemRow(
                            item = item,
                            position = index,
                            context = context,
                            onClick = onSelect,
                            isSelected = onShare,
                            onEditClick = onEdit,
                            onDeleteClick = onDelete
                        )
                    }
                }
            }
            is SetupCell.FeedbackCell -> {
                // The card's colors are primary at 0.1 alpha, at full alpha and at 0.6 alpha, and
                // a tap calls FeedbackScreen.open with this context.
                FeedbackCard(
                    Modifier.padding(vertical = scaledDp(8)),
                    false,
                    true,
                    ColorPalette.primary.copy(alpha = 0.1f),
                    ColorPalette.primary,
                    ColorPalette.primary.copy(alpha = 0.6f)
                ) { FeedbackScreen.open(context) }
            }
            else -> {
            }
        }
    }
}
