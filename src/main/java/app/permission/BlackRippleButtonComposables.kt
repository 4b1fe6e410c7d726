/*
 * Supplies a reusable Compose slot lambda for a button's row content: one line of semibold white
 * text showing the close-dialog title string. It is a plain value on an object, so every caller
 * shares the same lambda instance and can pass it straight to any slot that takes a RowScope
 * content block.
 */
package app.permission

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.dimension.dpToPx
import app.ui.dimension.spToPx
import fendedor.ios.widget.topwidgets.R

object BlackRippleButtonComposables {
    /**
     * Declared as a RowScope extension so it fits Button-style content slots; the text fills the
     * row's width and centres itself, so its alignment does not depend on how the row arranges
     * children.
     */
    val blackRippleButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.close_dialog_title),
            color = Color.White,
            fontSize = 18.spToPx(),
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dpToPx()),
            textAlign = TextAlign.Center
        )
    }
}
