/*
 * Holds two stateless composables for a search bar. One shows the search string as 14 sp text in
 * the palette's focused color, set 3 scaled dp in from its start. The other shows the search
 * drawable as an image.
 */
package app.permission

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.ui.dimension.scaledDp
import ui.theme.ColorPalette

internal object SearchBarComposables {

    /**
     * includeFontPadding = false removes the extra space the platform adds above and below glyphs,
     * so the text's bounds fit its glyphs more tightly.
     */
    val searchBar: (@Composable () -> Unit) = {
        Text(
            text = stringResource(id = R.string.search),
            modifier = Modifier.padding(start = scaledDp(3)),
            color = ColorPalette.focused,
            fontSize = 14.sp,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
    }

    val searchIcon: (@Composable () -> Unit) = {
        Image(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = "search"
        )
    }

}
