package app.theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.model.WidgetCategory
import app.ui.scroll.ScrollDirection
import app.vivo.throttledClickable
import app.widget2.drawPreview
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieConstants
import dto.MyWidgetDto
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel
import widget.WidgetCell
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.StyleOption

/** The text of a category: the same strings the category chips show (StyleButton). */
fun WidgetCategory.titleRes(): Int = when (this) {
    WidgetCategory.ALL -> R.string.category_all
    WidgetCategory.PHOTO -> R.string.widget_category_photo
    WidgetCategory.CALENDAR -> R.string.widget_category_calendar
    WidgetCategory.CLOCK -> R.string.widget_category_clock
    WidgetCategory.WEATHER -> R.string.widget_category_weather
    WidgetCategory.XPANEL -> R.string.widget_category_xpanel
}

/**
 * One cell of the Widgets tab: a category title, or a row of two widget previews (a small and a
 * medium one, or two large ones). A tap on a preview passes its kind, size and style on.
 */
@Composable
fun WidgetCellItem(
    cell: WidgetCell,
    index: Int,
    listState: LazyListState,
    scrollDirection: ScrollDirection,
    widthPixels: Int,
    onWidgetClick: (WidgetType, WidgetSize, StyleOption) -> Unit,
    onAddClick: () -> Unit,
) {
    when (cell) {
        is WidgetCell.Title -> Text(
            text = stringResource(cell.tabType.titleRes()),
            modifier = Modifier.padding(start = 20.dp, top = 16.dp, bottom = 8.dp),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
        is WidgetCell.Row3 -> WidgetRow(listOf(cell.myWidgetDto1 to 1f, cell.myWidgetDto2 to 2f), onWidgetClick)
        is WidgetCell.Row2 -> WidgetRow(listOf(cell.myWidgetDto1 to 1f, cell.myWidgetDto2 to 1f), onWidgetClick)
    }
}

@Composable
private fun WidgetRow(
    widgets: List<Pair<MyWidgetDto, Float>>,
    onWidgetClick: (WidgetType, WidgetSize, StyleOption) -> Unit,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        for ((widget, weight) in widgets) {
            // Small widgets are square, medium ones twice as wide, large ones a little taller than wide.
            val ratio = when (widget.size) {
                WidgetSize.SMALL -> 1f
                WidgetSize.MEDIUM -> 2.1f
                WidgetSize.LARGE -> 0.95f
            }
            drawPreview(
                modifier = Modifier
                    .weight(weight)
                    .aspectRatio(ratio)
                    .semantics { contentDescription = "${widget.type.name} ${widget.size.name}" }
                    .throttledClickable { onWidgetClick(widget.type, widget.size, widget.style) },
                model = widget,
            )
        }
    }
}

/**
 * The Widgets tab's top-bar actions: the premium animation for a user who is not subscribed (it
 * opens the subscription), the tutorial and the settings. showDebug makes the logo open the debug
 * dialog.
 */
@Composable
fun RowScope.WidgetTopBarActions(
    composition: LottieCompositionResult,
    isFirstTime: Boolean,
    isVip: Boolean,
    showDebug: Boolean,
    onLogoClick: () -> Unit,
    onSubscribeClick: (SubscribeViewModel.Origin) -> Unit,
    onTutorialClick: () -> Unit,
    onSettingClick: () -> Unit,
) {
    if (showDebug) {
        IconButton(onClick = onLogoClick) {
            Image(painterResource(R.drawable.ic_widgets_brand_logo), contentDescription = null, modifier = Modifier.size(24.dp))
        }
    }
    if (!isVip) {
        IconButton(onClick = { onSubscribeClick(SubscribeViewModel.Origin.HOME) }) {
            LottieAnimation(
                composition = composition.value,
                iterations = LottieConstants.IterateForever,
                modifier = Modifier.size(32.dp),
            )
        }
    }
    IconButton(onClick = onTutorialClick) {
        Image(painterResource(R.drawable.ic_help), contentDescription = null, modifier = Modifier.size(24.dp))
    }
    IconButton(onClick = onSettingClick) {
        Image(painterResource(R.drawable.ic_setting), contentDescription = null, modifier = Modifier.size(24.dp))
    }
}
