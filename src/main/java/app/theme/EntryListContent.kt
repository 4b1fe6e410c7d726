/*
 * Returns the item renderer for a lazy list, which draws the cell at a given index in one of four
 * layouts chosen by the cell's subtype: a section header, two fixed-size images, or three or four
 * images sharing the row by weight. The renderer reads the cell from entries but looks up the next
 * cell in allEntries, so both lists are expected to hold the same cells at the same positions.
 * Each image gets its own click wrapper built from onEntryClick, the cell and allEntries. The
 * appearance animation runs only while the user is scrolling, swipe is disabled and the direction
 * state is Pin.Forward.
 */
package app.theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.size.Size
import effects.animateAppearance
import app.model.list.Cell
import model.HeaderType
import state.Pin
import util.dpToPx
import util.scaledDp
import util.scaledSp

/**
 * The returned lambda indexes entries directly, so an index outside entries throws instead of
 * drawing nothing.
 */
internal fun entryListContent(
    entries: List<Cell>,
    swipeEnabled: Boolean,
    listState: LazyListState,
    directionState: State<Pin>,
    allEntries: List<Cell>,
    onEntryClick: (Cell) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val entry = entries[index]
    Column(
        modifier = Modifier.animateAppearance(
            !swipeEnabled && directionState.value == Pin.Forward && listState.isScrollInProgress
        )
    ) {
        // Header cell: a 16dp gap, a 24dp-high title row, then a 13dp gap, all scaled through
        // scaledDp.
        if (entry is Cell.AlphaSweep) {
            Column(modifier = Modifier) {
                // The title resource is chosen by the enum's ordinal rather than by its constants,
                // so reordering HeaderType changes which title each header shows, and any ordinal
                // above 5 throws.
                val headerText =
                    when (entry.type.ordinal) {
                        0 -> R.string.thu_hach
                        1 -> R.string.thang
                        2 -> R.string.nam
                        3 -> R.string.tat_ca
                        4 -> R.string.tim_hieu
                        5 -> R.string.c_la
                        else -> throw NoWhenBranchMatchedException()
                    }

                Spacer(modifier = Modifier.height(scaledDp(16)))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(scaledDp(24))
                        .padding(horizontal = scaledDp(20))
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Only the Hot header gets the icon in front of its title.
                        if (entry.type == HeaderType.Hot) {
                            Image(
                                painter = painterResource(R.drawable.sunny),
                                contentDescription = "Hot Icon"
                            )
                        }
                        Text(
                            text = stringResource(headerText),
                            fontSize = scaledSp(16),
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
                Spacer(modifier = Modifier.height(scaledDp(13)))
            }
        } else if (entry is Cell.ImagePair) {
            val context = LocalContext.current
            val screenWidthDp = LocalConfiguration.current.screenWidthDp
            // No bottom gap after the last entry or before a header
            val bottomPadding = remember(screenWidthDp, index, allEntries) {
                // Example: on a 375dp-wide screen the gap is 17dp; at 360dp it is 360 * 17 / 375 =
                // 16.32, truncated to 16dp.
                if (index != allEntries.size - 1 && allEntries.getOrNull(index + 1) !is Cell.AlphaSweep) {
                    (screenWidthDp * 17f / 375f).toInt().dp
                } else {
                    0.dp
                }
            }
            val horizontalPadding = remember(screenWidthDp) { scaledDp(20, context) }
            // Image width scales 159dp per 375dp of screen width and is truncated to whole dp, for
            // example 152dp on a 360dp screen.
            val imageWidth = remember(screenWidthDp) { (screenWidthDp * 159 / 375f).toInt().dp }
            // Height keeps the 159:344 aspect ratio without truncation, so a 152dp width gives
            // about 328.9dp.
            val imageHeight = remember(imageWidth) { imageWidth / 159f * 344 }
            // Whatever width is left after both images and both side paddings becomes the gap
            // between them; at 375dp with a 20dp padding that is 375 - 318 - 40 = 17dp.
            val spacing = remember(screenWidthDp) {
                screenWidthDp.dp - imageWidth * 2 - horizontalPadding * 2
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding)
                    .padding(bottom = bottomPadding),
                horizontalArrangement = Arrangement.spacedBy(spacing)
            ) {
                // Both images are sized explicitly in pixels, so the image request is made at the
                // same size as the box it fills.
                Box(modifier = Modifier.width(imageWidth)) {
                    EntryImage(
                        entry.first,
                        Size(dpToPx(imageWidth), dpToPx(imageHeight)),
                        onClick = PairFirstImageClick(onEntryClick, entry, allEntries)
                    )
                }
                Box(modifier = Modifier.width(imageWidth)) {
                    val size = Size(dpToPx(imageWidth), dpToPx(imageHeight))
                    val onClick = PairSecondImageClick(onEntryClick, entry, allEntries)
                    EntryImage(entry.second, size, onClick = onClick)
                }
            }
        } else if (entry is Cell.ImageTriple) {
            val screenWidthDp = LocalConfiguration.current.screenWidthDp
            // Weights 45:2:45:2:45 total 139, so each gap is 2/139 of the row width inside the
            // 40dp of padding; the bottom gap uses the same ratio so vertical and horizontal
            // spacing match. At 375dp: 670 / 139 = 4.8, truncated to 4dp.
            val bottomPadding = remember(screenWidthDp) {
                if (index != allEntries.size - 1 && allEntries.getOrNull(index + 1) !is Cell.AlphaSweep) {
                    ((screenWidthDp - 40) * 2 / 139f).toInt()
                } else {
                    0
                }
            }
            // This branch pads with a fixed 20dp, while the quad branch pads with scaledDp(20).
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp)
                    .padding(bottom = bottomPadding.dp)
            ) {
                // No size is passed here, so each image takes its size from its weighted box.
                Box(modifier = Modifier.weight(45f)) {
                    EntryImage(entry.first, onClick = TripleFirstImageClick(onEntryClick, entry, allEntries))
                }
                Spacer(modifier = Modifier.weight(2f))
                Box(modifier = Modifier.weight(45f)) {
                    EntryImage(entry.second, onClick = TripleSecondImageClick(onEntryClick, entry, allEntries))
                }
                Spacer(modifier = Modifier.weight(2f))
                Box(modifier = Modifier.weight(45f)) {
                    EntryImage(entry.third, onClick = TripleThirdImageClick(onEntryClick, entry, allEntries))
                }
            }
        } else if (entry is Cell.ImageQuad) {
            val screenWidthDp = LocalConfiguration.current.screenWidthDp
            // Weights 4 * 45 + 3 * 2 total 186, so this matches the horizontal gap in the same
            // way; at 375dp: 670 / 186 = 3.6, truncated to 3dp.
            val bottomPadding = remember(screenWidthDp) {
                if (index != allEntries.size - 1 && allEntries.getOrNull(index + 1) !is Cell.AlphaSweep) {
                    ((screenWidthDp - 40) * 2 / 186f).toInt()
                } else {
                    0
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = scaledDp(20), end = scaledDp(20))
                    .padding(bottom = bottomPadding.dp)
            ) {
                // Four equal image boxes separated by three equal gaps, each click wrapper built
                // from the same onEntryClick, cell and allEntries.
                Box(modifier = Modifier.weight(45f)) {
                    EntryImage(entry.first, onClick = QuadFirstImageClick(onEntryClick, entry, allEntries))
                }
                Spacer(modifier = Modifier.weight(2f))
                Box(modifier = Modifier.weight(45f)) {
                    EntryImage(entry.second, onClick = QuadSecondImageClick(onEntryClick, entry, allEntries))
                }
                Spacer(modifier = Modifier.weight(2f))
                Box(modifier = Modifier.weight(45f)) {
                    EntryImage(entry.third, onClick = QuadThirdImageClick(onEntryClick, entry, allEntries))
                }
                Spacer(modifier = Modifier.weight(2f))
                Box(modifier = Modifier.weight(45f)) {
                    EntryImage(entry.fourth, onClick = QuadFourthImageClick(onEntryClick, entry, allEntries))
                }
            }
        }
    }
}
