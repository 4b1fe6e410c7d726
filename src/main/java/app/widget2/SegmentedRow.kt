/*
 * Draws a horizontal segmented selector: a white rounded indicator slides behind the labels to the
 * selected index. Tapping any other label reports its index through onItemClicked. The outer Box
 * holds the indicator first and the row of labels second, so the labels paint on top of it. Press
 * ripples are replaced by an indication that draws nothing.
 */
package app.widget2

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.node.DelegatableNode
import ui.theme.ColorPalette

@Composable
fun WeightedItemRow(
    modifier: Modifier,
    selected: Int,
    padding: PaddingValues,
    items: List<String>,
    itemWidth: Dp,
    cornerRadius: Dp,
    onItemClicked: (Int) -> Unit
) {
    // The width is twice the right padding plus one itemWidth per item: 8dp right padding and
    // three 80dp items give 256dp. After padding, each weight(1f) segment gets itemWidth when the
    // left and right padding match.
    Box(
        modifier = modifier
            .width(padding.calculateRightPadding(LayoutDirection.Ltr) * 2 + items.size * itemWidth)
            .padding(padding)
    ) {
        // Selection indicator slides to the selected item
        val indicatorOffset by animateDpAsState(itemWidth * selected)
        // The offset is itemWidth times the selected index, so index 2 with 80dp items sits at
        // 160dp. animateDpAsState moves it from the previous position instead of jumping.
        Box(
            modifier = Modifier
                .width(itemWidth)
                .fillMaxHeight()
                .offset(x = indicatorOffset)
                .background(Color.White, RoundedCornerShape(cornerRadius))
        )
        CompositionLocalProvider(LocalIndication provides SegmentIndication) {
            Row(
                horizontalArrangement = Arrangement.Start,
            ) {
                items.forEachIndexed { i, s ->
                    val selectedItem = selected == i
                    // The selected label uses the primary colour and weight 700; the others use
                    // onBackground and weight 500.
                    var textColor = if (selectedItem) ColorPalette.primary else ColorPalette.onBackground
                    var weight = if (selectedItem) 700 else 500

                    // Only unselected segments are clickable. ToggleClickModifier also ignores
                    // repeat taps for 300 ms after each click.
                    Box(
                        modifier = ToggleClickModifier(!selectedItem, onItemClicked, i).apply(
                            Modifier
                                .weight(1f)
                                .fillMaxHeight()
                        ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = s,
                            color = textColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(weight),
                        )
                    }
                }
            }
        }
    }
}

/** No press feedback on the segments: the sliding indicator alone shows the choice. */
private object SegmentIndication : IndicationNodeFactory {
    /**
     * Each press gets an empty Modifier.Node, which draws nothing.
     */
    override fun create(interactionSource: InteractionSource): DelegatableNode = object : Modifier.Node() {}

    /**
     * Identity equality and a constant hash let Compose treat every use as the same indication and
     * reuse its nodes.
     */
    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = -1
}
