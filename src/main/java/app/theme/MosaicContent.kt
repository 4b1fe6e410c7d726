/*
 * Builds the content of one lazy-list item: a title for a group of widget previews, then the
 * group's states packed into a mosaic. The returned lambda reads the group at the given index and
 * splits its states by size. It then pairs them in a fixed order: each large with two smalls, one
 * lone small with a spare large, remaining smalls with mediums, and whatever is left on its own.
 * All pairing lists are worked out first, and the rows are then drawn from them in that same
 * order. Every row splits the width into weights that add up to 375, and each WidgetPreviewCard
 * gets the same weight and aspect-ratio pair as the Box around it.
 */
package app.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.dimension.DimensionUtils
import labels.titleRes
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType

/**
 * The result is meant as an indexed lazy-list item, so index must lie within items, since
 * items[index] throws otherwise. The flags and callbacks are passed unchanged to every card.
 */
fun MosaicContent(
    items: List<Pair<WidgetType, List<WidgetState>>>,
    showLabels: Boolean,
    isInteractive: Boolean,
    isHighlighted: Boolean,
    size: WidgetSize,
    onClick: (WidgetState) -> Unit,
    onLongClick: (WidgetState) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val entry = items[index]
    Column(
        modifier = Modifier.padding(top = DimensionUtils.getDimensionInComposition(16))
    ) {
        // The 20 and 355 weights add to 375, the same total as the rows below, so the title inset
        // grows with the width just like the cards.
        Row(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.weight(20f))
            Text(
                stringResource(titleRes(entry.first)),
                modifier = Modifier.wrapContentWidth(unbounded = true).weight(355f),
                fontWeight = FontWeight.Bold
            )
        }
        // The gap scales with screen width: 13dp on a 375dp-wide screen, 26dp on a 750dp one.
        Spacer(modifier = Modifier.height((LocalConfiguration.current.screenWidthDp * 13 / 375f).dp))

        // Each list keeps the input order. A state whose size is none of these three lands in no
        // list and is not drawn.
        val smalls = entry.second.filter { it.getMyWidget().getSize() == WidgetSize.SMALL }
        val mediums = entry.second.filter { it.getMyWidget().getSize() == WidgetSize.MEDIUM }
        val larges = entry.second.filter { it.getMyWidget().getSize() == WidgetSize.LARGE }

        // Each large widget is placed beside a column of two small widgets.
        val pairedSmallCount = larges.size * 2
        val largeRows: List<Pair<WidgetState, Pair<WidgetState, WidgetState?>>>
        var leftoverSmalls: List<WidgetState>
        var leftoverLarges: List<WidgetState>
        // Example: 2 larges and 5 smalls give pairedSmallCount 4. Large 0 gets smalls 0 and 1,
        // large 1 gets smalls 2 and 3, small 4 is left over, and no large is.
        if (smalls.size >= pairedSmallCount) {
            largeRows = larges.mapIndexed { i, large ->
                large to (smalls[i * 2] to smalls[i * 2 + 1])
            }
            leftoverSmalls = smalls.subList(pairedSmallCount, smalls.size)
            leftoverLarges = emptyList()
        } else {
            // Here smalls.size is below twice larges.size, so pairCount is below larges.size and
            // both subList calls stay in range. Example: 3 larges and 3 smalls give pairCount 1,
            // so large 0 takes smalls 0 and 1.
            val pairCount = smalls.size / 2
            largeRows = larges.subList(0, pairCount).mapIndexed { i, large ->
                large to (smalls[i * 2] to smalls[i * 2 + 1])
            }
            // Only an odd count leaves a small, and then exactly one, the last. In the example
            // that is small 2, with larges 1 and 2 left over.
            leftoverSmalls = if (smalls.size % 2 == 0) {
                emptyList()
            } else {
                smalls.subList(pairCount * 2, smalls.size)
            }
            leftoverLarges = larges.subList(pairCount, larges.size)
        }
        val rows = largeRows.toMutableList()
        // A single remaining small widget may still sit beside a remaining large one.
        if (leftoverLarges.isNotEmpty() && leftoverSmalls.isNotEmpty()) {
            // Only the else branch can leave larges, and it leaves at most one small, so this step
            // always empties leftoverSmalls after that branch. In the example, large 1 takes small
            // 2 with a null second slot, leaving large 2.
            rows.add(leftoverLarges.first() to (leftoverSmalls.first() to null))
            leftoverLarges = leftoverLarges.drop(1)
            leftoverSmalls = leftoverSmalls.drop(1)
        }

        // Remaining small widgets are paired with medium widgets.
        val mediumRows: List<Pair<WidgetState, WidgetState>>
        val leftoverMediums: List<WidgetState>
        val extraSmalls: List<WidgetState>
        // After the steps above, leftoverSmalls is non-empty only when every large got two smalls.
        // With at least as many mediums, each small takes the medium at its index and later
        // mediums remain. Otherwise each medium takes a small and the rest become extraSmalls, so
        // leftoverMediums and extraSmalls are never both non-empty. Example: 1 small and 3 mediums
        // give one pair and two leftover mediums.
        if (mediums.size - leftoverSmalls.size >= 0) {
            mediumRows = leftoverSmalls.mapIndexed { i, small -> small to mediums[i] }
            leftoverMediums = mediums.subList(leftoverSmalls.size, mediums.size)
            extraSmalls = emptyList()
        } else {
            mediumRows = mediums.mapIndexed { i, medium -> leftoverSmalls[i] to medium }
            extraSmalls = leftoverSmalls.subList(mediums.size, leftoverSmalls.size)
            leftoverMediums = emptyList()
        }

        // The vertical gap is 17/375 of the screen width, 17dp on a 375dp screen, the same as the
        // 17-weight horizontal gaps.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(
                (LocalConfiguration.current.screenWidthDp * 17 / 375f).dp
            )
        ) {
            // The weights 21 + 217 + 17 + 100 + 20 make 375. The large box, 217 wide at ratio
            // 0.99086756, is about 219 units tall. The small column, 100 wide at ratio 0.456621,
            // is also about 219 units tall, so both sides line up.
            rows.forEach { row ->
                Row(modifier = Modifier.fillMaxWidth()) {
                    Spacer(modifier = Modifier.weight(21f))
                    Box(modifier = Modifier.weight(217f).aspectRatio(0.99086756f)) {
                        WidgetPreviewCard(
                            showLabels,
                            row.first,
                            isInteractive, isHighlighted, size,
                            onClick, onLongClick,
                            217f to 0.99086756f
                        )
                    }
                    Spacer(modifier = Modifier.weight(17f))
                    Column(modifier = Modifier.weight(100f).aspectRatio(0.456621f)) {
                        // Inside the column the weights are vertical: 100 + 19 + 100 make the 219
                        // units, and aspectRatio 1 keeps each small card square.
                        Box(modifier = Modifier.weight(100f).aspectRatio(1f)) {
                            WidgetPreviewCard(
                                showLabels,
                                row.second.first,
                                isInteractive, isHighlighted, size,
                                onClick, onLongClick,
                                100f to 1f
                            )
                        }
                        Spacer(modifier = Modifier.weight(19f))
                        Box(modifier = Modifier.weight(100f).aspectRatio(1f)) {
                            // With no second small the Box still takes its slot, so the first
                            // small stays at the top and the lower square stays empty.
                            row.second.second?.let {
                                WidgetPreviewCard(
                                    showLabels,
                                    it,
                                    isInteractive, isHighlighted, size,
                                    onClick, onLongClick,
                                    100f to 1f
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.weight(20f))
                }
            }

            // The small goes on the left and the medium on the right. The medium box, 217 wide at
            // ratio 2.17, is 100 units tall, the same height as the square beside it.
            mediumRows.forEach { row ->
                Row(modifier = Modifier.fillMaxWidth()) {
                    Spacer(modifier = Modifier.weight(21f))
                    Box(modifier = Modifier.weight(100f).aspectRatio(1f)) {
                        WidgetPreviewCard(
                            showLabels,
                            row.first,
                            isInteractive, isHighlighted, size,
                            onClick, onLongClick,
                            100f to 1f
                        )
                    }
                    Spacer(modifier = Modifier.weight(17f))
                    Box(modifier = Modifier.weight(217f).aspectRatio(2.17f)) {
                        WidgetPreviewCard(
                            showLabels,
                            row.second,
                            isInteractive, isHighlighted, size,
                            onClick, onLongClick,
                            217f to 2.17f
                        )
                    }
                    Spacer(modifier = Modifier.weight(20f))
                }
            }

            // Small widgets without a partner are laid out three per row.
            if (extraSmalls.isNotEmpty()) {
                // Example: 7 extra smalls give 2 full rows and a remainder of 1.
                val fullRows = extraSmalls.size / 3
                val remainder = extraSmalls.size % 3
                for (rowIndex in 0 until fullRows) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Spacer(modifier = Modifier.weight(21f))
                        // The weights 21 + 3 × 100 + 2 × 17 + 20 make 375, and spacers go only
                        // between cards, not after the third.
                        for (column in 0 until 3) {
                            val small = extraSmalls[rowIndex * 3 + column]
                            Box(modifier = Modifier.weight(100f).aspectRatio(1f)) {
                                WidgetPreviewCard(
                                    showLabels,
                                    small,
                                    isInteractive, isHighlighted, size,
                                    onClick, onLongClick,
                                    100f to 1f
                                )
                            }
                            if (column < 2) {
                                Spacer(modifier = Modifier.weight(17f))
                            }
                        }
                        Spacer(modifier = Modifier.weight(20f))
                    }
                }
                if (remainder > 0) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Spacer(modifier = Modifier.weight(21f))
                        for (column in 0 until 3) {
                            if (column < remainder) {
                                val small = extraSmalls[fullRows * 3 + column]
                                Box(modifier = Modifier.weight(100f).aspectRatio(1f)) {
                                    WidgetPreviewCard(
                                        showLabels,
                                        small,
                                        isInteractive, isHighlighted, size,
                                        onClick, onLongClick,
                                        100f to 1f
                                    )
                                }
                            } else {
                                // Empty square Boxes fill the missing columns, so the last row's
                                // cards keep the same width and position as in the full rows. With
                                // remainder 1 there are two of them.
                                Box(modifier = Modifier.weight(100f).aspectRatio(1f))
                            }
                            if (column < 2) {
                                Spacer(modifier = Modifier.weight(17f))
                            }
                        }
                        Spacer(modifier = Modifier.weight(20f))
                    }
                }
            }

            leftoverMediums.forEachIndexed { _, medium ->
                Row {
                    Spacer(modifier = Modifier.weight(21f))
                    Box(modifier = Modifier.weight(217f).aspectRatio(2.17f)) {
                        WidgetPreviewCard(
                            showLabels,
                            medium,
                            isInteractive, isHighlighted, size,
                            onClick, onLongClick,
                            217f to 2.17f
                        )
                    }
                    // The 117 weight covers the 17 gap plus the 100-wide column, so a lone medium
                    // keeps the size and left position it has in paired rows.
                    Spacer(modifier = Modifier.weight(117f))
                    Spacer(modifier = Modifier.weight(20f))
                }
            }

            // These larges got no small at all. The 117 weight again holds the place of the empty
            // small column. The bottom padding adds space under each such row on top of the column
            // spacing.
            leftoverLarges.forEach { large ->
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(bottom = DimensionUtils.getDimensionInComposition(16))
                ) {
                    Spacer(modifier = Modifier.weight(21f))
                    Box(modifier = Modifier.weight(217f).aspectRatio(0.99086756f)) {
                        WidgetPreviewCard(
                            showLabels,
                            large,
                            isInteractive, isHighlighted, size,
                            onClick, onLongClick,
                            217f to 0.99086756f
                        )
                    }
                    Spacer(modifier = Modifier.weight(117f))
                    Spacer(modifier = Modifier.weight(20f))
                }
            }
        }
    }
}
