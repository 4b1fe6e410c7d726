/*
 * Draws the My tab's saved items. MyWidgetPreview sizes a widget preview from the widget's own
 * WidgetSize and hands it to drawPreview. MyThemeItem shows a theme's first screenshot above its
 * name as one tappable column.
 */
package app.theme

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.widget2.drawPreview
import coil.compose.AsyncImage
import themedata.MyThemeEntry
import themedto.ThemeLiteDto
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType

/**
 * A saved widget of the My tab: its preview at its own size (faded while the list still loads);
 * a tap goes to onClick.
 */
@Composable
fun MyWidgetPreview(
    widget: WidgetState,
    group: Pair<WidgetType, List<WidgetState>>,
    size: WidgetSize,
    isPro: Boolean,
    isLoading: Boolean,
    isSelectMode: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The ratio comes from the widget's own size, not the size parameter. SMALL is square, MEDIUM
    // is 2.1 times as wide as tall, and LARGE is slightly taller than wide, as in WidgetRow. A new
    // WidgetSize needs a branch here.
    val dto = widget.myWidget
    val ratio = when (dto.size) {
        WidgetSize.SMALL -> 1f
        WidgetSize.MEDIUM -> 2.1f
        WidgetSize.LARGE -> 0.95f
    }
    // Modifier order matters. The 6 dp padding sits inside the ratio box, and clickable comes
    // after padding, so those bands do not react to taps.
    drawPreview(
        modifier = modifier
            .fillMaxWidth(if (dto.size == WidgetSize.SMALL) 0.5f else 1f)
            .aspectRatio(ratio)
            .padding(vertical = 6.dp)
            .semantics { contentDescription = "my widget ${dto.id}" }
            .clickable(onClick = onClick),
        model = dto,
        alpha = if (isLoading) 0.5f else 1f,
    )
}

/**
 * A saved theme of the My tab: its first screenshot and name. A tap opens it in set-up
 * (onThemeClicked, with the first wallpaper).
 */
@Composable
fun MyThemeItem(
    entry: MyThemeEntry,
    isPro: Boolean,
    onThemeClicked: (ThemeLiteDto, Int) -> Unit,
    onThemeAction: (MyThemeEntry) -> Unit,
) {
    // Passing entry as a ThemeLiteDto requires MyThemeEntry to be one. Index 0 is the first
    // screenshot.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable { onThemeClicked(entry, 0) }
    ) {
        // With no screenshots, firstOrNull yields a null model instead of throwing. The path is
        // used as stored, with no base URL added.
        AsyncImage(
            model = entry.screenshots.firstOrNull()?.path,
            contentDescription = entry.name,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.5f)
                .clip(RoundedCornerShape(12.dp)),
        )
        // The name also serves as the image's content description.
        Text(entry.name, fontSize = 14.sp, modifier = Modifier.padding(top = 4.dp))
    }
}
