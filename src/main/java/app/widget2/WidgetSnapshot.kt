/*
 * Shows a horizontally swiping carousel of widget previews, with a row of indicator bars below it.
 * Each virtual pager page is mapped by floorMod to a style index that wraps around pageCount.
 * WidgetSnapshot reports the current style through onStyleChange and scales pages by their
 * distance from the current one. The measured pager and page heights are held in state and fed
 * into the indicator's vertical bias, so the indicator settles on the recomposition after the
 * first layout. WidgetHorizontalPagerIndicator uses the same PagerState and index mapping to
 * scroll a fixed-width window of bars.
 */
package app.widget2

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.util.lerp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import decoration.snapshotFrame
import app.ui.dimension.scaledDp
import modifiers.indicatorContainer
import placeholder.loadingPlaceholder
import theme.inactiveAlpha
import widget.enumeration.WidgetSize

import kotlin.math.abs
import kotlin.math.min

import kotlinx.coroutines.delay

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun <T> WidgetSnapshot(
    modifier: Modifier = Modifier,
    size: SizeMode = SizeMode.MatchParent,
    label: WidgetSize = WidgetSize.MEDIUM,
    pageIndex: Int,
    pageCount: Int,
    getStyleByIndex: (Int) -> T,
    onStyleChange: (T) -> Unit = {},
    content: @Composable (T) -> Unit
) {
    // A large virtual page count that starts in the middle lets the pager scroll endlessly both ways.
    val pagerState = rememberPagerState(initialPage = 16383) { 32767 }

    // Restarted when pageIndex changes (an editor's stored style loading), so the style reported
    // is the one the pages show.
    LaunchedEffect(pagerState, pageIndex) {
        // Page 16383 maps to pageIndex, and other pages are offset from it and wrapped: with
        // pageIndex 1 and pageCount 4, page 16382 gives floorMod(0, 4) = 0 and page 16381 gives
        // floorMod(-1, 4) = 3. The initial page is reported at once, and later values only when
        // currentPage changes.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            onStyleChange(getStyleByIndex(floorMod(page - 16383 + pageIndex, pageCount)))
        }
    }

    ConstraintLayout(modifier = modifier) {
        val (pagerRef, indicatorRef) = createRefs()

        val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
        // Only ordinals 0, 1 and 2 are handled, and any other throws. The same three-way split is
        // repeated for target and minScale, so a new WidgetSize value needs a branch in all three.
        val overlapFactor = when (label.ordinal) {
            0 -> 0.47733334f
            1 -> 0.22944142f
            2 -> 0.36533332f
            else -> throw NoWhenBranchMatchedException()
        }
        // Negative page spacing lets neighbouring pages peek in
        val pageOverlap = screenWidth * overlapFactor

        // Both are written by onGloballyPositioned after layout and read during composition for
        // indicatorBias. Starting at IntSize.Zero keeps the bias at 0.5 until the pager has been
        // measured. Every page writes the same itemSize, and graphicsLayer scaling does not change
        // layout size.
        val pagerSize = remember { mutableStateOf(IntSize.Zero) }
        val itemSize = remember { mutableStateOf(IntSize.Zero) }

        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .constrainAs(pagerRef) {
                    centerHorizontallyTo(parent)
                    linkTo(parent.top, parent.bottom, bias = 0.5f)
                    width = when (size) {
                        SizeMode.MatchParent -> Dimension.matchParent
                        SizeMode.WrapContent -> Dimension.wrapContent
                    }
                }
                .onGloballyPositioned { pagerSize.value = it.size },
            pageSpacing = (-pageOverlap).dp,
            verticalAlignment = Alignment.CenterVertically
        ) { page ->
            val style = getStyleByIndex(floorMod(page - 16383 + pageIndex, pageCount))

            // Target weight and aspect ratio of the page for the widget size
            val target = when (label.ordinal) {
                0 -> 152f to 1f
                1 -> 321f to 2.1836734f
                2 -> 238f to 0.9916667f
                else -> throw NoWhenBranchMatchedException()
            }
            // Keyed by the Pair for the current label, so a label change animates weight and
            // aspect ratio together from the old values to the new. On first composition both
            // start at the target with no animation.
            val transition = updateTransition(target, label = "weightAndRatio")
            val weight by transition.animateFloat { it.first }
            val ratio by transition.animateFloat { it.second }

            val fillModifier = if (size == SizeMode.WrapContent) Modifier else Modifier.fillMaxHeight()
            val rowModifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.scaledDp(), bottom = 55.scaledDp())
                .then(fillModifier)

            // Pages shrink the further they are from the current one
            val pageOffset = pagerState.currentPage - page + pagerState.currentPageOffsetFraction
            val minScale = when (label.ordinal) {
                0 -> 0.7567568f
                1 -> 0.6978193f
                2 -> 0.6386555f
                else -> throw NoWhenBranchMatchedException()
            }
            // scale is 1 on the current page and minScale at one page away or more, linear in
            // between: with minScale 0.7567568 and pageOffset 0.5 it is about 0.878.
            val scale = lerp(minScale, 1f, 1f - abs(pageOffset).coerceIn(0f, 1f))

            Row(
                modifier = rowModifier.graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The two spacers and the Box weigh (375 - weight)/2 + weight + (375 - weight)/2 =
                // 375 in total, so the Box gets weight/375 of the row width, centred. With weight
                // 152 that is about 40.5%, and the total stays 375 while weight animates.
                Spacer(Modifier.weight((375f - weight) / 2, fill = true))
                Box(
                    modifier = Modifier
                        .weight(weight, fill = true)
                        .aspectRatio(ratio, matchHeightConstraintsFirst = false)
                        .snapshotFrame(16.scaledDp(), 30.scaledDp(), 30.scaledDp(), 15.scaledDp())
                        .onGloballyPositioned { itemSize.value = it.size }
                ) {
                    // While the transition runs, a placeholder box replaces content, so content is
                    // not composed at an intermediate weight or ratio.
                    if (transition.isRunning) {
                        Box(Modifier.fillMaxSize().loadingPlaceholder(12, Color.Gray))
                    } else {
                        content(style)
                    }
                }
                Spacer(Modifier.weight((375f - weight) / 2, fill = true))
            }
        }

        // Converted to pixels because indicatorBias works on the measured pixel sizes. The bias
        // takes the bottom of the centred item, (pager + item)/2, moves it down by offsetPx and up
        // by half of indicatorSpacePx, and divides by the pager height. A pager of 600px, item of
        // 300px, space of 30px and offset of 30px give (600 + 300 - 30)/2 + 30 = 465, so the bias
        // is 0.775.
        val offsetPx = with(LocalDensity.current) { 28.scaledDp().roundToPx() }
        val indicatorSpacePx = with(LocalDensity.current) { 27.scaledDp().roundToPx() }

        // Vertical bias that places the indicator just below the centered page
        val indicatorBias =
            if (pagerSize.value.height == 0) 0.5f
            else ((pagerSize.value.height + itemSize.value.height - indicatorSpacePx) / 2f + offsetPx) /
                pagerSize.value.height

        // Given the same virtual-to-real mapping as the pages, so the highlighted bar matches the
        // style reported through onStyleChange.
        WidgetHorizontalPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier.constrainAs(indicatorRef) {
                centerHorizontallyTo(parent)
                linkTo(parent.top, parent.bottom, bias = indicatorBias)
            },
            indicatorHeight = 3.scaledDp(),
            indicatorWidth = 20.scaledDp(),
            spacing = 8.scaledDp(),
            shape = RoundedCornerShape(12.scaledDp()),
            color = Color.Black,
            surfaceColors = Color.Black.copy(alpha = 0.1f),
            pageCount = pageCount,
            indexMapper = { floorMod(it - 16383 + pageIndex, pageCount) }
        )
    }
}

/**
 * Draws one bar per real page in a LazyRow whose width fits at most maxVisible bars, with the
 * selected bar filled in color over surfaceColors. indexMapper turns pagerState.currentPage into a
 * bar index. User scrolling of the row is disabled, so only the effect below moves it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WidgetHorizontalPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    pageCount: Int,
    indexMapper: (Int) -> Int = { it },
    color: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    surfaceColors: Color = color.copy(alpha = inactiveAlpha()),
    indicatorWidth: Dp = 8.dp,
    indicatorHeight: Dp = indicatorWidth,
    spacing: Dp = indicatorWidth,
    shape: Shape = CircleShape,
    maxVisible: Int = 5
) {
    Box(
        modifier = modifier.indicatorContainer(),
        contentAlignment = Alignment.CenterStart
    ) {
        val listState = rememberLazyListState()

        // Keep the selected indicator centered in the visible window
        LaunchedEffect(pagerState) {
            // Each page change waits 100 ms before scrolling, and collect handles the changes one
            // at a time.
            snapshotFlow { pagerState.currentPage }.collect { page ->
                delay(100)
                val half = maxVisible.floorDiv(2)
                // Scrolls so the window starts half of maxVisible before the selected bar, clamped
                // at 0. With maxVisible 5 and bar 4 it scrolls to item 2, showing bars 2 to 6.
                // Bars 0 and 1 stay at the left.
                listState.animateScrollToItem(maxOf(indexMapper(page) - half, 0))
            }
        }

        // Fits min(pageCount, maxVisible) bars plus the gaps between them: 3 pages, 20dp bars and
        // 8dp spacing give 3*20 + 2*8 = 76dp. The remember keys rebuild it when any of the four
        // inputs changes.
        val visibleWidth = remember(pageCount, maxVisible, indicatorWidth, spacing) {
            derivedStateOf {
                val visibleCount = min(pageCount, maxVisible)
                (visibleCount * indicatorWidth + (visibleCount - 1) * spacing).value
            }
        }

        LazyRow(
            modifier = Modifier.width(visibleWidth.value.dp),
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically,
            userScrollEnabled = false
        ) {
            val indicatorModifier = Modifier
                .size(indicatorWidth, indicatorHeight)
                .background(surfaceColors, shape)
            // Every bar keeps the surfaceColors background, and the selected one draws color on
            // top in the same shape. Reading currentPage here recomposes the bars on each page
            // change.
            items(pageCount) { index ->
                val selected = indexMapper(pagerState.currentPage) == index
                Box(
                    modifier = if (selected) indicatorModifier.background(color, shape) else indicatorModifier
                )
            }
        }
    }
}

/** Floor modulo; returns [value] unchanged when [divisor] is zero. */
fun floorMod(value: Int, divisor: Int): Int {
    // floorDiv throws ArithmeticException on a zero divisor. This guard avoids that, so a
    // pageCount of 0 passes the raw value through.
    if (divisor == 0) return value
    // The result takes the sign of divisor: for value -1 and divisor 4, floorDiv gives -1 and the
    // result is -1 + 4 = 3, whereas -1 % 4 would be -1.
    return value - value.floorDiv(divisor) * divisor
}
