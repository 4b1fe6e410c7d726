/*
 * Emits the row's text and its divider as two siblings straight into whatever layout calls it,
 * with no wrapping container. The row has a fixed height, and its text is an annotated string
 * built once per composition from the city and the current query.
 */
package app.permission

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.dimension.adaptiveDp
import entity.AddressEntity
import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherViewModel
import ui.theme.ColorPalette

/**
 * One row of the city search list: "name, country" with the part of the name that matches the
 * query highlighted. A tap selects the city.
 */
@Composable
fun CityResultItem(
    city: AddressEntity,
    query: String,
    enabled: Boolean,
    status: AddWeatherViewModel.LocatingStatus,
    onClick: () -> Unit,
    onAdd: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The name is appended first, so an index found in city.name is also a valid offset into the
    // whole string. For example, "San Jose, US" with query "jose" gives start 4, and characters 4
    // to 8 are styled.
    val text = buildAnnotatedString {
        append(city.name)
        if (city.country.isNotBlank()) {
            // A blank country adds nothing, so no dangling comma is shown.
            append(", " + city.country)
        }
        // An empty query is skipped outright. Only the first case-insensitive match inside the
        // name is styled, never one inside the country.
        val start = if (query.isEmpty()) -1 else city.name.indexOf(query, ignoreCase = true)
        if (start != -1) {
            addStyle(SpanStyle(color = ColorPalette.highlight), start, start + query.length)
        }
    }
    // clickable comes before padding, so the whole 64-high row is tappable. wrapContentHeight then
    // centres the text of up to two lines inside that height.
    Text(
        text,
        modifier = Modifier
            .fillMaxWidth()
            .height(adaptiveDp(64))
            .clickable(onClick = onClick)
            .padding(horizontal = adaptiveDp(20))
            .wrapContentHeight(),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
    // Indented by the same 20 as the text's side padding.
    Divider(startIndent = adaptiveDp(20), thickness = 1.dp)
}
