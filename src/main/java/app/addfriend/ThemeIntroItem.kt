/*
 * Draws a full-width row with a bold label on the left and a button on the right. Clicking the
 * button runs a ShowThemeIntroAction, which sends a default WidgetsDebugDto to onShow.
 */
package app.addfriend

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun ThemeIntroItem(onShow: (WidgetsDebugDto) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = "Themes-Intro", fontWeight = FontWeight.Bold)
        // remember keyed on onShow keeps one action across recompositions and makes a new one only
        // when onShow changes, so the button's onClick stays stable.
        val button = remember(onShow) { ShowThemeIntroAction(onShow = onShow) }
        Button(
            onClick = button,
            content = WidgetDebugComposables.buttonLambda
        )
    }
}
