/*
 * Lays out one theme cell inside a ConstraintLayout scope: a horizontal pager of the theme's
 * pages, a page indicator under shared pager state, and an optional delete icon. Each pager page
 * is drawn by ThemePageContent, which receives the color and cell indices, the cell, the image
 * loader and onSelect together with the page number. The pager and the indicator are given the
 * same pagerState, so swiping the pager changes the page the indicator is handed. Delete clicks
 * are routed through ThrottledCellClickable, which receives onDelete and the cell.
 */
package app.theme

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.model.list.Cell
import app.model.list.Cell.Theme
import themedto.ThemeLiteDto
import app.ui.color.AppColors
import app.ui.dimen.scaledDp
import app.ui.pager.HorizontalPagerIndicator
import fendedor.ios.widget.topwidgets.R

// Theme cell: preview pager, its page indicator and, when enabled, a delete button.
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ThemeCellContent(
    scope: ConstraintLayoutScope,
    pagerState: PagerState,
    themeCell: Theme,
    showDelete: Boolean,
    colorIndex: Int,
    cellIndex: Int,
    context: Context,
    imageLoader: f4.h_2,
    onSelect: (Int, Cell) -> Unit,
    onDelete: (ThemeLiteDto) -> Unit
) {
    // createRefs and constrainAs are members of ConstraintLayoutScope, so every child below must
    // be placed inside this block.
    with(scope) {
        // One reference is made for each child. The delete reference is left unattached when
        // showDelete is false, which ConstraintLayout allows.
        val (pagerRef, indicatorRef, deleteIconRef) = createRefs()
        // Clip and background use the same 12-unit rounded shape, so page content and the card
        // background share identical corners.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth(1f)
                .clip(RoundedCornerShape(scaledDp(12)))
                .background(AppColors.cardBackground, RoundedCornerShape(scaledDp(12)))
                .constrainAs(pagerRef, ThemePagerConstraints)
        ) { page ->
            ThemePageContent(
                colorIndex,
                cellIndex,
                themeCell,
                context,
                imageLoader,
                onSelect,
                page
            )
        }

        // The dot count comes from themeLiteDto.pages.size, while the current page comes from the
        // shared pagerState. The two white colors differ only in alpha, 1 versus 0.5.
        HorizontalPagerIndicator(
            pagerState,
            Modifier.constrainAs(indicatorRef, IndicatorConstraints(context)),
            themeCell.themeLiteDto.pages.size,
            IndicatorPageMapping(colorIndex, cellIndex, themeCell),
            Color.White,
            Color.White.copy(alpha = 0.5f),
            scaledDp(24),
            scaledDp(3),
            scaledDp(4),
            RoundedCornerShape(scaledDp(10))
        )

        // When this is false, nothing is composed for the delete icon and onDelete can never be
        // reached from this cell.
        if (showDelete) {
            // Each cell gets a distinct description built from its theme key. For example, key
            // "abc" gives "theme delete abc".
            val deleteRef = "theme delete " + themeCell.themeLiteDto.key
            // The clip comes before the composed click modifier, so the touch target is the
            // 24-unit circle. composed defers building that modifier until composition.
            Image(
                painter = painterResource(R.drawable.ic_theme_delete),
                contentDescription = deleteRef,
                modifier = Modifier
                    .size(scaledDp(24))
                    .clip(CircleShape)
                    .composed { ThrottledCellClickable(onDelete, themeCell)(this) }
                    .constrainAs(deleteIconRef, DeleteIconConstraints(context))
            )
        }
    }
}
