/*
 * Renders one row of the icon picker: a 40-unit image loaded with Coil, followed by the item's
 * display name with the search match tinted in the primary color. The whole row is clickable and
 * hands its item back through onItemClick. SetupListContent builds one instance per list and
 * invokes it once for each index it shows, so every row shares the same items, query and callback.
 */
package app.chooser

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.IconSource
import app.ui.dimension.sdp as dpComposable
import app.ui.dimension.ssp as spComposable
import coil.compose.AsyncImage
import ui.theme.ColorPalette
import app.syneno.ThemeIcon

class SetupItemContent(
    val items: List<ThemeIcon>,
    val onItemClick: (ThemeIcon) -> Unit,
    val query: String
) {
    @Composable
    operator fun invoke(index: Int) {
        // The index must lie within items. The list builder passes count = items.size, so that
        // path only produces valid indices; any other index would throw here.
        val item = items[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onItemClick(item) }
                .padding(20.dpComposable),
            horizontalArrangement = Arrangement.spacedBy(16.dpComposable),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The when maps each of the two IconSource cases to the value AsyncImage loads: either
            // the drawable itself or the resource id.
            val model = when (val iconSource = item.iconRes) {
                is IconSource.IconDrawable -> iconSource.drawable
                is IconSource.IconId -> iconSource.id
            }
            AsyncImage(model, item.iconName, Modifier.size(40.dpComposable))

            // Highlights the first case-insensitive match of the query in the title
            val annotatedText by remember(item, query) {
                val textTitle = item.displayName
                // For example, title "Weather Pro" with query "pro" gives 8, so characters 8 up to
                // 11 (exclusive) get the primary color. An empty query gives 0 and a zero-length
                // span, so the title shows unstyled. A result of -1 means there is no match.
                val startQueryPosition = textTitle.indexOf(query, ignoreCase = true)
                mutableStateOf(
                    if (startQueryPosition > -1) {
                        buildAnnotatedString {
                            append(textTitle)
                            addStyle(
                                SpanStyle(color = ColorPalette.primary),
                                startQueryPosition,
                                startQueryPosition + query.length
                            )
                        }
                    } else {
                        AnnotatedString(text = textTitle)
                    }
                )
            }
            Text(
                text = annotatedText,
                fontSize = 16.spComposable,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.sp
            )
        }
    }
}
