package app.theme

import endpoint.ThemeEndpoints
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.list.Cell
import app.model.list.TabType
import app.ui.scroll.ScrollDirection
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.main.ThemeLaunchTarget
import logging.AppLogger
import model.Category
import themedto.ThemeLiteDto

/** Where a theme snapshot is drawn: the home Themes tab by default. */
enum class ThemeDataHolder { Default }

/** The text of a theme category: the same strings the category chips show (ThemeOptionChip). */
fun TabType.titleRes(): Int = when (this) {
    Category.All -> R.string.category_all
    Category.Hot -> R.string.theme_category_one
    Category.Aesthetic -> R.string.theme_category_two
    Category.Anime -> R.string.theme_category_three
    Category.Dark -> R.string.theme_category_four
    Category.Cute -> R.string.theme_category_five
}

/**
 * The screenshots of [theme] as a pager that turns endlessly: page [startPage] shows the first
 * screenshot. A tap passes the theme and the screenshot shown on.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ThemeSnapshotPager(
    pagerState: PagerState,
    theme: Cell.Theme,
    showFav: Boolean,
    startPage: Int,
    index: Int,
    context: Context,
    holder: ThemeDataHolder,
    onClick: (ThemeLiteDto, Int) -> Unit,
    onNav: (ThemeLiteDto) -> Unit,
) {
    val screenshots = theme.dto.screenshots
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.5f)
            .clip(RoundedCornerShape(12.dp))
            .semantics { contentDescription = theme.dto.name },
    ) { page ->
        val shot = (page - startPage).mod(screenshots.size)
        AsyncImage(
            // Screenshot paths are relative to the theme server, as in the theme preview.
            model = ThemeEndpoints.baseUrl() + screenshots[shot].path,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize()
                .clickable { onClick(theme.dto, shot) },
        )
    }
}

/**
 * One row of the Themes tab: a category title, or two to four theme snapshots side by side. A tap
 * on a snapshot opens the theme's preview at the screenshot shown.
 */
@Composable
fun ThemeListCell(
    cell: Cell,
    cells: List<Cell>,
    isDebug: Boolean,
    listState: LazyListState,
    scrollDirection: State<ScrollDirection>,
    onItemClick: (ThemeLaunchTarget) -> Unit,
) {
    val themes = when (cell) {
        is Cell.Title -> {
            Text(
                text = stringResource(cell.tabType.titleRes()),
                modifier = Modifier.padding(start = 20.dp, top = 16.dp, bottom = 8.dp),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            return
        }
        is Cell.Themes2 -> listOf(cell.first, cell.second)
        is Cell.Themes3 -> listOf(cell.first, cell.second, cell.third)
        is Cell.Themes4 -> listOf(cell.first, cell.second, cell.third, cell.fourth)
    }
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        themes.forEachIndexed { index, theme ->
            Box(Modifier.weight(1f)) {
                ThemeSnapshot(theme = theme, index = index) { dto, shot ->
                    onItemClick(ThemeLaunchTarget.ThemeSelectionWithPreview(dto, computeDummyOffset(cell, cells) + index, shot))
                }
            }
        }
    }
}

private const val TAG = "ThemeScreen"

// Items before this row: N per preceding row of the same kind,
// minus one for each of those rows that is not full.
/**
 * The theme index of [row]'s first slot among the themes of [itemsData] (ThemeItemList's rule, which
 * the click handlers of its cells call).
 */
fun computeDummyOffset(row: Cell, itemsData: List<Cell>): Int {
    return when (row) {

        is Cell.Themes2 -> {
            val rows = itemsData.filterIsInstance<Cell.Themes2>()
            // row must be in itemsData: indexOf gives -1 otherwise and subList(0, -1)
            // throws. Matching uses equals, so of two equal rows the first one's position
            // is used.
            val index = rows.indexOf(row)

            val dummyCount = rows
                .subList(0, index)
                .filter { it.theme2 == null }
                .size

            AppLogger.tag(TAG)
            AppLogger.debug("indexOfCell: $index, dummyCount: $dummyCount")

            // Example: Themes2 rows [full, half, full] and row index 2; one half row comes
            // before it, so 2 * 2 - 1 = 3.
            index * 2 - dummyCount
        }

        is Cell.Themes3 -> {
            val rows = itemsData.filterIsInstance<Cell.Themes3>()
            val index = rows.indexOf(row)

            val dummyCount = rows
                .subList(0, index)
                .filter {
                    // A Themes3 row counts as not full when either theme2 or theme3 is
                    // null.
                    !(it.theme2 != null && it.theme3 != null)
                }
                .size

            AppLogger.tag(TAG)
            AppLogger.debug("indexOfCell: $index, dummyCount: $dummyCount")

            index * 3 - dummyCount
        }

        is Cell.Themes4 -> {
            val rows = itemsData.filterIsInstance<Cell.Themes4>()
            val index = rows.indexOf(row)

            val dummyCount = rows
                .subList(0, index)
                .filter {
                    !(it.theme2 != null && it.theme3 != null && it.theme4 != null)
                }
                .size

            AppLogger.tag(TAG)
            AppLogger.debug("indexOfCell: $index, dummyCount: $dummyCount")

            index * 4 - dummyCount
        }

        is Cell.Title -> 0
    }
}

/** The end of the theme list: the way to the feedback screen. */
@Composable
fun ThemeListFooter(onClick: () -> Unit) {
    Box(Modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
        TextButton(onClick = onClick) {
            Text(stringResource(R.string.feedback))
        }
    }
}

/** The Lottie animation of raw resource [rawRes], played in a loop. */
@Composable
fun LottieRaw(rawRes: Int) {
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    LottieAnimation(
        composition = composition.value,
        iterations = LottieConstants.IterateForever,
        modifier = Modifier.size(160.dp),
    )
}
