/*
 * Draws one row of the language list: the language label, a spacer and a check icon. A row counts
 * as selected when the shared selection state equals the row's language, so every row recomposes
 * when that state changes. Clicks go through SnackbarClickableModifier, which writes the row's
 * language into the same state.
 */
package app.widget2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.ui.dimension.sdp
import app.ui.dimension.ssp
import language.AppLanguage
import fendedor.ios.widget.topwidgets.R

class LanguageItemContent(
    private val languages: List<Pair<String, AppLanguage?>>,
    private val selection: MutableState<AppLanguage?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Each entry pairs the display label (first) with its language (second); a null language
        // is a valid entry and is selected while the selection is also null.
        val data = languages[index]
        val isSelected = selection.value == data.second
        val background = Modifier
            .fillMaxWidth(1.0f)
            .heightIn(min = 56.sdp)
            .background(if (isSelected) Color(4294506494L) else Color.White, RectangleShape)
        // The click modifier comes before the padding, so the whole row, padding included,
        // responds to taps.
        Row(
            modifier = background
                .composed { SnackbarClickableModifier(data, selection).invoke(this) }
                .padding(horizontal = 20.sdp, vertical = 16.sdp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = data.first,
                color = if (isSelected) MaterialTheme.colors.primary else Color.Black,
                fontSize = 16.ssp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
            )
            // Pushes the check icon to the end of the row.
            Spacer(Modifier.weight(1.0f))
            // The icon swaps between checked and unchecked drawables, while the content
            // description stays a fixed string rather than the language name.
            Image(
                painter = painterResource(if (isSelected) R.drawable.ic_language_checked else R.drawable.ic_language_unchecked),
                contentDescription = "language-options-item"
            )
        }
    }
}
