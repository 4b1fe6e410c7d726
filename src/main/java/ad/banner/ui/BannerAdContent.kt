/*
 * Draws a placeholder for a banner ad inside a ConstraintLayout: a 1 dp divider along the top, a
 * square image block, title and description bars painted with brushes from shimmerBrush, and an ad
 * mark icon in the top-start corner. The title is placed from the image's end and top, and the
 * description is placed from the title, so moving the image moves both bars.
 */
package ad.banner.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp
import app.ui.dimension.DimensionUtils
import fendedor.ios.widget.topwidgets.R
import ui.theme.ColorPalette

@Composable
internal fun ConstraintLayoutScope.BannerAdContent(
    context: Context
) {
    // Pixels per dp, used to turn DimensionUtils values into the pixel widths passed to
    // shimmerBrush.
    val density = LocalDensity.current.density
    // The refs are bound by position, so reordering these names swaps which composable each
    // constraint targets.
    val (topDiv, adMark, imageBlock, titleBlock, descBlock) = createRefs()
    // 上方分割线
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(color = ColorPalette.selected, shape = RectangleShape)
            .constrainAs(topDiv, HorizontalFillConstraints)
    )
    // 图片占位
    val imageWidthPx = remember { mutableFloatStateOf(DimensionUtils.getDimensionForIndex(80, context) * density) }
    // remember has no key, so this pixel width is computed once while the composable stays in
    // composition, and later density or screen-size changes are not picked up.
    val imageBrush = shimmerBrush(targetValue = imageWidthPx.floatValue)
    Box(
        modifier = Modifier
            .size(DimensionUtils.getDimensionInComposition(40).dp)
            .background(imageBrush, RoundedCornerShape(DimensionUtils.getDimensionForIndex(2, context).dp))
            .constrainAs(imageBlock) {
                // Linking both top and bottom centres the block vertically between the 14 and 13
                // unit margins.
                start.linkTo(parent.start, DimensionUtils.getDimensionForIndex(20, context).dp)
                top.linkTo(parent.top, DimensionUtils.getDimensionForIndex(14, context).dp)
                bottom.linkTo(parent.bottom, DimensionUtils.getDimensionForIndex(13, context).dp)
            }
    )
    // 标题占位
    val displayMetrics = remember { mutableStateOf(context.resources.displayMetrics) }
    // The target is the screen width minus 97 units in pixels; for example, with widthPixels 1080,
    // density 3 and the helper returning 97, it is 1080 − 291 = 789 px.
    val titleWidthPx = remember {
        mutableFloatStateOf(displayMetrics.value.widthPixels - DimensionUtils.getDimensionForIndex(
            97, context) * density)
    }
    val titleBrush = shimmerBrush(targetValue = titleWidthPx.floatValue)
    Box(
        modifier = Modifier
            .height(DimensionUtils.getDimensionInComposition(16).dp)
            .background(titleBrush, RoundedCornerShape(DimensionUtils.getDimensionForIndex(2, context).dp))
            .constrainAs(titleBlock) {
                // With fillToConstraints the bar spans from the image's end plus 8 to the parent's
                // end minus 29, and its top is aligned with the image's top.
                start.linkTo(imageBlock.end, DimensionUtils.getDimensionForIndex(8, context).dp)
                end.linkTo(parent.end, DimensionUtils.getDimensionForIndex(29, context).dp)
                top.linkTo(imageBlock.top)
                width = Dimension.fillToConstraints
            }
    )
    // 描述占位
    val descWidthPx = remember {
        mutableFloatStateOf(displayMetrics.value.widthPixels - DimensionUtils.getDimensionForIndex(
            134, context) * density)
    }
    val descBrush = shimmerBrush(targetValue = descWidthPx.floatValue)
    Box(
        modifier = Modifier
            .height(DimensionUtils.getDimensionInComposition(15).dp)
            .background(descBrush, RoundedCornerShape(DimensionUtils.getDimensionForIndex(2, context).dp))
            .constrainAs(descBlock) {
                start.linkTo(titleBlock.start)
                // The bar ends 66 units short of the title's end and sits 6 units below it, so it
                // is the narrower of the two bars.
                end.linkTo(titleBlock.end, DimensionUtils.getDimensionForIndex(66, context).dp)
                top.linkTo(titleBlock.bottom, DimensionUtils.getDimensionForIndex(6, context).dp)
                width = Dimension.fillToConstraints
            }
    )
    // 广告标签
    Icon(
        painter = painterResource(id = R.drawable.ic_ad_mark),
        contentDescription = "ad_mark",
        modifier = Modifier
            .height(DimensionUtils.getDimensionInComposition(12).dp)
            .width(DimensionUtils.getDimensionInComposition(19).dp)
            .constrainAs(adMark, TopStartConstraints),
        tint = ColorPalette.tint
    )
}
