/*
 * Renders one row of a paged city list: the city name and region as one text, with the first match
 * of the query in the name coloured. The row is wrapped in ClickableItemModifier and followed by a
 * divider unless it is the last loaded item.
 */
package app.permission

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import app.weather.coroutines.CityWithCoord
import ui.theme.ColorPalette

class PagedItemRenderer(
    private val pagingItems: LazyPagingItems<CityWithCoord>,
    private val onItemClick: (SelectedLocation) -> Unit,
    private val lazyState: FocusManager,
    private val query: String
) {
    @Composable
    fun render(index: Int) {
        // The item may be null while its page is not loaded; every use below checks for null, so a
        // placeholder row renders with empty text.
        val item = pagingItems[index]
        val itemModifier = Modifier.height(64.sdp)
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier = ClickableItemModifier(interactionSource, item, onItemClick, lazyState).apply(itemModifier),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val text = buildAnnotatedString {
                item?.name?.takeIf { it.isNotBlank() }?.let { append(it) }
                item?.region?.takeIf { it.isNotBlank() }?.let { append(", " + it) }
                if (item != null) {
                    val name = item.name
                    // Highlight the part of the name that matches the query
                    if (name != null && name.contains(query, ignoreCase = true)) {
                        val start = name.indexOf(query, ignoreCase = true).takeIf { it != -1 } ?: 0
                        addStyle(SpanStyle(color = ColorPalette.highlight), start, start + query.length)
                    }
                }
            }
            Text(
                text,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.sdp),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        // itemCount counts loaded items, so with 5 items the row at index 4 gets no divider.
        if (index + 1 != pagingItems.itemCount) {
            Divider(color = ColorPalette.divider, thickness = 1.dp, startIndent = 20.sdp)
        }
    }
}
