/*
 * Lays out one row of a title list inside a ConstraintLayout. Index 0 is shown as a large heading,
 * and every later index gets a circular numbered badge pinned to the top-start corner. The row's
 * Layout receives two texts, the current title and the longest title in the array, and tags each
 * with a layout id for TitleMeasurePolicy.
 */
package app.permission

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.ui.dimension.adaptiveDp
import app.ui.dimension.adaptiveSp

/**
 * titles must be non-empty and titleIndex must be within its bounds, because titles[titleIndex]
 * and maxBy both throw otherwise.
 */
@Composable
private fun TitleList(
    layoutScope: ConstraintLayoutScope,
    titles: Array<AnnotatedString>,
    titleIndex: Int,
) {
    with(layoutScope) {
        val textIndex = createRef()
        val textTitle = createRef()
        // Index 2 shows the badge "2" with 16 sp text and 52/24 padding; index 0 has no badge, 22
        // sp text and no padding.
        val hasImage = titleIndex > 0
        if (hasImage) {
            // background draws the 24-size circle, and wrapContentSize centres the number inside
            // it.
            Text(
                modifier = Modifier
                    .size(adaptiveDp(24))
                    .background(MaterialTheme.colors.primary, CircleShape)
                    .wrapContentSize(Alignment.Center)
                    .constrainAs(textIndex) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    },
                text = titleIndex.toString(),
                color = MaterialTheme.colors.onPrimary,
                fontSize = adaptiveSp(14),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = adaptiveSp(14),
            )
        }
        // The 52 start padding leaves room for the badge, which shares the parent's top-start
        // anchor.
        Layout(
            content = {
                Text(
                    modifier = Modifier
                        .padding(
                            start = if (hasImage) 52.dp else 0.dp,
                            end = if (hasImage) 24.dp else 0.dp,
                        )
                        .layoutId("title"),
                    text = titles[titleIndex],
                    fontSize = if (titleIndex == 0) 22.sp else 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = if (titleIndex == 0) 26.sp else 18.sp,
                )
                Text(
                    modifier = Modifier
                        .padding(start = 52.dp, end = 24.dp)
                        .layoutId("maxLengthTitle"),
                    text = titles.maxBy {
                        // maxBy keeps the first title of greatest length, so lengths 5, 12, 12
                        // select index 1; this text is always styled as a numbered row.
                        it.text.length
                    },
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp,
                )
            },
            modifier = Modifier
                .padding(horizontal = adaptiveDp(20))
                .fillMaxWidth()
                .constrainAs(textTitle) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    // fillToConstraints sizes the Layout to the width its constraints allow rather
                    // than to its content.
                    width = Dimension.fillToConstraints
                },
            measurePolicy = TitleMeasurePolicy,
        )
    }
}
